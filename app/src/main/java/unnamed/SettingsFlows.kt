package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// The stored settings in the order the settings screen's collectors number them (ComponentCollector
// index 0 to 7). A missing or unknown stored value reads as the default choice.

/** Download data on unmetered networks only (default on). */
val UserPreferences.firstFlow: Flow<Boolean>
    get() = dataStore.data.map { it[UserPreferences.downloadOnUnmeteredOnly] ?: true }.distinctUntilChanged()

val UserPreferences.secondFlow: Flow<MapStyle>
    get() = dataStore.data.map { prefs -> MapStyle.entries.firstOrNull { it.key == prefs[UserPreferences.openingScreen] } ?: MapStyle.Map }
        .distinctUntilChanged()

val UserPreferences.thirdFlow: Flow<MotionStyle>
    get() = dataStore.data.map { prefs -> MotionStyle.entries.firstOrNull { it.key == prefs[UserPreferences.ownBikeKind] } ?: MotionStyle.Mechanical }
        .distinctUntilChanged()

/** Hide stations without bikes (default off). */
val UserPreferences.fourthFlow: Flow<Boolean>
    get() = dataStore.data.map { it[UserPreferences.hideEmptyStations] ?: false }.distinctUntilChanged()

/** Hide closed stations (default off). */
val UserPreferences.fifthFlow: Flow<Boolean>
    get() = dataStore.data.map { it[UserPreferences.hideOutOfServiceStations] ?: false }.distinctUntilChanged()

val UserPreferences.sixthFlow: Flow<ContrastMode>
    get() = dataStore.data.map { prefs -> ContrastMode.entries.firstOrNull { it.key == prefs[UserPreferences.theme] } ?: ContrastMode.System }
        .distinctUntilChanged()

val UserPreferences.seventhFlow: Flow<DisplayOption>
    get() = dataStore.data.map { prefs -> DisplayOption.entries.firstOrNull { it.key == prefs[UserPreferences.units] } ?: DisplayOption.FollowSystem }
        .distinctUntilChanged()

val UserPreferences.eighthFlow: Flow<ColorMode>
    get() = dataStore.data.map { prefs -> ColorMode.entries.firstOrNull { it.key == prefs[UserPreferences.walkingPace] } ?: ColorMode.Normal }
        .distinctUntilChanged()
