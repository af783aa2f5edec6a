package unnamed

/** Filters the city list by a search text and sorts it by the chosen columns. */
object CityListSorter {
    enum class Order {
        Ascending,
        Descending;

        fun toggle(): Order = if (this == Ascending) Descending else Ascending
    }

    enum class Field(val defaultOrder: Order) {
        Name(Order.Ascending),
        Country(Order.Ascending),
        Stations(Order.Descending),
    }

    /**
     * The entries whose name, main city or country contains [search] (ignoring case), sorted by
     * each field of [sortOrder] in turn; with no field, the catalogue order is kept.
     */
    fun sort(entries: List<CityEntry>, search: String, sortOrder: Map<Field, Order>): List<CityEntry> {
        val text = search.trim()
        val matching = if (text.isEmpty()) entries else entries.filter { entry ->
            entry.name.contains(text, ignoreCase = true) ||
                (entry.mainCity?.contains(text, ignoreCase = true) ?: false) ||
                (entry.country?.contains(text, ignoreCase = true) ?: false)
        }
        var comparator: Comparator<CityEntry>? = null
        for ((field, order) in sortOrder) {
            val byField: Comparator<CityEntry> = when (field) {
                Field.Name -> compareBy { it.name.lowercase() }
                Field.Country -> compareBy { it.country.orEmpty().lowercase() }
                Field.Stations -> compareBy { it.stationCount ?: 0 }
            }
            val directed = if (order == Order.Descending) byField.reversed() else byField
            comparator = comparator?.then(directed) ?: directed
        }
        return if (comparator == null) matching else matching.sortedWith(comparator)
    }
}
