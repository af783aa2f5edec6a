package unnamed

/** The city catalogue the city list shows. */
data class CityState(val cities: List<CityEntry>)
