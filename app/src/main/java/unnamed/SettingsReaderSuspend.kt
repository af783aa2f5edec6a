/*
 * One collector type serves many preference flows: the fixed stateIndex picks which branch of emit
 * runs, so an instance always expects one input type and passes one output type downstream.
 * Indices 0 to 11 read a key from a Preferences snapshot, 12 classifies a usage value, 13 unwraps
 * a stored state, and any other index tests a map for the routing cache key. Most enum lookups
 * fall back to a default rather than failing when the stored key is missing or unknown.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted value to one stored setting (chosen by stateIndex) and passes it on to the delegate.
class SettingsReaderSuspend : FlowCollector<Any?> {
    val delegate: FlowCollector<Any?>
    val stateIndex: Int

    /**
     * The preferences argument is not kept; this constructor only forwards the delegate and index.
     */
    constructor(function: FlowCollector<Any?>, preferences: UserPreferences, stateIndex: Int) : this(function, stateIndex) {}

    constructor(delegate: FlowCollector<Any?>, stateIndex: Int) {
        this.delegate = delegate
        this.stateIndex = stateIndex
    }

    /** Same as [emit]; the name the generated continuations call. */
    suspend fun invokeSuspend(value: Any?) = emit(value)

    /** Same as [emit]. */
    suspend fun load(value: Any?) = emit(value)

    /**
     * Input of the wrong type for this index fails at the cast with ClassCastException instead of
     * being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (stateIndex) {
            0 -> {
                val favouriteStationIds = UserPreferences.getFavouriteStationIds(value as Preferences)
                delegate.emit(favouriteStationIds)
                return Unit
            }
            1 -> {
                val paceKey = (value as Preferences)[UserPreferences.walkingPace]
                // A pace key that matches no ColorMode key, or no stored key at all, yields
                // ColorMode.Normal.
                delegate.emit(ColorMode.entries.firstOrNull { it.key == paceKey } ?: ColorMode.Normal)
                return Unit
            }
            2 -> {
                // The fallback here is true, unlike the false passed for the other boolean
                // settings below.
                delegate.emit(UserPreferences.getBooleanPreference(value as Preferences, UserPreferences.downloadOnUnmeteredOnly, true))
                return Unit
            }
            3 -> {
                val cityId = (value as Preferences)[UserPreferences.activeCityId]
                // Blank text such as only spaces is treated like an absent city and emitted as
                // null.
                delegate.emit(if (cityId.isNullOrBlank()) { null } else { cityId })
                return Unit
            }
            4 -> {
                val themeKey = (value as Preferences)[UserPreferences.theme]
                delegate.emit(ContrastMode.entries.firstOrNull { it.key == themeKey } ?: ContrastMode.System)
                return Unit
            }
            5 -> {
                delegate.emit(UserPreferences.getBooleanPreference(value as Preferences, UserPreferences.hideOutOfServiceStations, false))
                return Unit
            }
            6 -> {
                delegate.emit(UserPreferences.getBooleanPreference(value as Preferences, UserPreferences.hideEmptyStations, false))
                return Unit
            }
            7 -> {
                val key = (value as Preferences)[UserPreferences.units]
                delegate.emit(DisplayOption.entries.firstOrNull { it.key == key } ?: DisplayOption.FollowSystem)
                return Unit
            }
            8 -> {
                val screenKey = (value as Preferences)[UserPreferences.openingScreen]
                delegate.emit(MapStyle.entries.firstOrNull { it.key == screenKey } ?: MapStyle.Map)
                return Unit
            }
            9 -> {
                val ownBikeKindKey = (value as Preferences)[UserPreferences.ownBikeKind]
                delegate.emit(MotionStyle.entries.firstOrNull { it.key == ownBikeKindKey } ?: MotionStyle.Mechanical)
                return Unit
            }
            10 -> {
                delegate.emit(UserPreferences.getBooleanPreference(value as Preferences, UserPreferences.usesOwnBike, false))
                return Unit
            }
            11 -> {
                val bikeKind = (value as Preferences)[UserPreferences.wantedBikeKind]
                delegate.emit(BikeMode.fromKey(bikeKind))
                return Unit
            }
            12 -> {
                val usage = value as BikeUsage?
                val usageLevel = when {
                    usage == null -> UsageLevel.Mechanical
                    usage.mixed -> UsageLevel.Mixed
                    usage.electric -> UsageLevel.Electric
                    else -> UsageLevel.Mechanical
                }
                delegate.emit(usageLevel)
                return Unit
            }
            13 -> {
                val result = value as State?
                if (result is FinalState) {
                    throw result.cause
                }
                if (result is DataState) {
                    delegate.emit(result.value)
                    return Unit
                }
                // States that carry no data throw IllegalStateException; any other unmatched state
                // ends in NoWhenBranchMatchedException.
                if (result is UninitializedState || result is ReadErrorState || result is VersionOnlyState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                throw NoWhenBranchMatchedException()
            }
            else -> {
                // Emits whether the map holds the routing key at all, so an entry stored with a
                // null value still gives true.
                delegate.emit((value as Map<*, *>).containsKey(CacheKey.Routing))
                return Unit
            }
        }
    }
}
