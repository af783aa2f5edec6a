package unnamed

/** The binding of a list screen with a toolbar, under the name the toolbar-subtitle body uses. */
typealias FragmentBinding = FragmentCityListBinding
