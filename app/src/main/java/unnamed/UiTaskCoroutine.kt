package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

/**
 * A task a screen launches with one argument. Kind 0 finds the address at a station's position in
 * the address index, 28 shows the stored settings on the settings screen once, 29 stores the
 * chosen opening screen, 6 looks up the user's position on the city list and filters the list to
 * the nearest city.
 */
class UiTaskCoroutine<T>(
    private val owner: Any?,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> T {

    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): T {
        when (kind) {
            28 -> {
                val settings = owner as SettingsFragment
                val preferences = settings.getComponent()
                ComponentCollector(settings, 0).emit(preferences.downloadOnUnmeteredOnlyFlow.first())
                ComponentCollector(settings, 1).emit(preferences.openingScreenFlow.first())
                ComponentCollector(settings, 2).emit(preferences.ownBikeKindFlow.first())
                ComponentCollector(settings, 3).emit(preferences.hideEmptyStationsFlow.first())
                ComponentCollector(settings, 4).emit(preferences.hideOutOfServiceStationsFlow.first())
                ComponentCollector(settings, 5).emit(preferences.themeFlow.first())
                ComponentCollector(settings, 6).emit(preferences.unitsFlow.first())
                ComponentCollector(settings, 7).emit(preferences.walkingPaceFlow.first())
            }
            29 -> {
                val settings = owner as SettingsFragment
                settings.getComponent().saveChoice(checkNotNull(value))
            }
            6 -> (owner as CityListFragment).filterToNearestCity()
            0 -> {
                val address = (owner as AddressIndex).reverseGeocode(value as GeoPoint) ?: return null as T
                val locality = listOfNotNull(address.postcode, address.city).joinToString(" ")
                return StoredItem(address.streetId, address, address.point, address.name, locality.ifEmpty { null }, null, address.name) as T
            }
            else -> throw IllegalArgumentException("UiTaskCoroutine kind $kind has no task for ${owner?.javaClass?.simpleName}")
        }
        return Unit as T
    }
}
