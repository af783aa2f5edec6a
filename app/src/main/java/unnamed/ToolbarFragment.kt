package unnamed

import io.github.dorlaria.rouelibre.RoueLibreApplication

/** The dataset list, under the name its toolbar-subtitle body uses. */
typealias ToolbarFragment = DatasetListFragment

/** The app's city services, as the toolbar-subtitle body reaches them. */
fun DatasetListFragment.repository(): CityServices =
    CityServices((requireActivity().application as RoueLibreApplication).appRepository)
