package unnamed

/**
 * The favourite stations as the place search's "favourite" shortcut opens them (argument
 * "is-origin", tag "favoris"): the station picker, whose pick goes back as
 * "chosen-favourite-station".
 */
class FavouritesDialog : StationPickerFragment()
