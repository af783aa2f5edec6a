package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import io.github.dorlaria.rouelibre.RoueLibreApplication

/** The city list, under the name the city-removal body of SuspendLambdaContinuation uses. */
typealias CitiesFragment = CityListFragment

/** The app's city services, as the city-removal body reaches them. */
fun CityListFragment.repository(): CityServices =
    CityServices((requireActivity().application as RoueLibreApplication).appRepository)

/** The state the list was last loaded with; a confirmed deletion reloads with it. */
val CityListFragment.listAdapter: CityState?
    get() = state

/** Loads the list again with the given state. */
fun CityListFragment.reload(state: CityState, continuation: Continuation?): Any? =
    SuspendBridge.call(continuation) { loadCities(state) }

/** City data and settings, in continuation-passing form. */
class CityServices(val app: AppRepository) {
    fun localDataSource(): LocalCities = LocalCities(app.datasets)

    fun preferences(): CityPreferences = CityPreferences(app.userPreferences)

    fun setActiveCity(cityId: String?, continuation: Continuation?): Any? =
        SuspendBridge.call(continuation) { app.userPreferences.setActiveCityId(cityId) }

    /** The active city with its name and region as the saved catalogue holds them (its id when the catalogue lacks it), or null when none is chosen. */
    fun activeCity(continuation: Continuation?): Any? =
        SuspendBridge.call(continuation) {
            app.userPreferences.getActiveCityId()?.let { id ->
                val entry = app.cities().loadIndex().cities.firstOrNull { it.id == id }
                City(City.Info(entry?.name ?: id, entry?.region))
            }
        }
}

/** The installed data of the cities, removed on the data source's own dispatcher. */
class LocalCities(@JvmField val locator: CacheLocator) {
    @JvmField val dispatcher: Any? = kotlinx.coroutines.Dispatchers.IO
}

/** The settings that say which city is active. */
class CityPreferences(val preferences: UserPreferences) {
    fun activeCityId(continuation: Continuation?): Any? =
        SuspendBridge.call(continuation) { preferences.getActiveCityId() }

    fun reset(continuation: Continuation?): Any? =
        SuspendBridge.call(continuation) { preferences.reset() }
}

/** Up and back for a screen opened on MainActivity's back stack: both pop that stack. */
class BackStackNavController(private val fragment: Fragment) : NavController(fragment.requireContext()) {
    override fun popBackStack(): Boolean {
        fragment.parentFragmentManager.popBackStack()
        return true
    }

    override fun navigateUp(): Boolean = popBackStack()
}
