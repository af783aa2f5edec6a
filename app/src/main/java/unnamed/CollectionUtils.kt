package unnamed

/** Collection helpers for the Java code, and the street ranking of the address search. */
object CollectionUtils {
    /**
     * A collector of station list results. Kind 6 hands each list of stations with
     * their availability to the station list's view model.
     */
    operator fun invoke(kind: Int, source: Any): kotlinx.coroutines.flow.FlowCollector<Any?> =
        kotlinx.coroutines.flow.FlowCollector { value ->
            require(kind == 6) { "no station result collector of kind $kind" }
            val models = value as List<*>
            (source as CitySearchViewModel).applyStations(
                models.map { (it as AvailabilityStateModel).let { m -> Station(m.station, m.availability, m.status, serviceStatus(m.status)) } },
            )
        }

    /** In service when installed and renting; out of service otherwise; unknown without a status. */
    @JvmStatic
    fun serviceStatus(status: StationStatus?): ServiceStatus = when {
        status == null -> ServiceStatus.Unknown
        status.isInstalled && status.isRenting -> ServiceStatus.InService
        else -> ServiceStatus.OutOfService
    }

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, defaultSize: Int): Int =
        if (items is Collection<*>) items.size else defaultSize

    @JvmStatic
    fun toList(items: Iterable<*>): List<Any?> = items.toList()

    /** Calls [action] (a Kotlin function or a java.util.function.Consumer) for each item, in order. */
    @JvmStatic
    fun forEachItem(items: Iterable<*>, action: Any) {
        for (item in items) {
            @Suppress("UNCHECKED_CAST")
            when (action) {
                is Function1<*, *> -> (action as (Any?) -> Any?).invoke(item)
                is java.util.function.Consumer<*> -> (action as java.util.function.Consumer<Any?>).accept(item)
                else -> throw IllegalArgumentException("not a function: $action")
            }
        }
    }

    /**
     * Joins the items with [separator] between [prefix] and [postfix] (null for none); [transform]
     * (null: toString) turns each item into text. [defaults] is the compiler's mask of omitted
     * arguments, already applied by the caller's nulls.
     */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: Function1<*, *>?,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): String {
        @Suppress("UNCHECKED_CAST")
        val mapper = transform as ((Any?) -> Any?)?
        return items.joinToString(separator, prefix ?: "", postfix ?: "") { item ->
            (if (mapper != null) mapper(item) else item).toString()
        }
    }

    /**
     * Ranks streets for an address query and keeps the best [limit]. With
     * [LocaleFormatter.WholeWords] every meaningful query word must be a word of the street (type,
     * name or city); with [LocaleFormatter.WholeWordsInSentence] the query is free text and every
     * word of the street name must occur in it. Words in [unknownTokens] do not count, unless all
     * query words are unknown. Better-matching streets come first; ties go to the street nearest
     * [point], then to the shorter name.
     */
    fun rank(
        streets: List<SearchableStreet>,
        query: AddressResult,
        unknownTokens: Set<String>,
        point: GeoPoint?,
        limit: Int,
        normalizer: LocaleFormatter,
    ): List<SearchableStreet> {
        val meaningful = query.tokens.filterNot { it in unknownTokens }.ifEmpty { query.tokens }
        if (meaningful.isEmpty() || limit <= 0) return emptyList()
        val queryWords = query.tokens.toSet()
        data class Scored(val street: SearchableStreet, val score: Int, val distance: Double)
        val scored = ArrayList<Scored>()
        for (street in streets) {
            val nameWords = words(street.normalizedName)
            val typeWords = words(street.normalizedType)
            val cityWords = words(street.normalizedCity) + words(street.normalizedFormerCity)
            val score = when (normalizer) {
                LocaleFormatter.WholeWords -> {
                    val streetWords = nameWords + typeWords + cityWords
                    if (!meaningful.all { it in streetWords }) continue
                    meaningful.count { it in nameWords } * 2 + meaningful.count { it in cityWords }
                }
                LocaleFormatter.WholeWordsInSentence -> {
                    val significant = nameWords.filterNot { it in unknownTokens }.ifEmpty { nameWords }
                    if (significant.isEmpty() || !significant.all { it in queryWords }) continue
                    significant.size * 2 + typeWords.count { it in queryWords } + cityWords.count { it in queryWords }
                }
            }
            val distance = if (point != null) ValueHelpers.distance(street.position, point) else 0.0
            scored.add(Scored(street, score, distance))
        }
        return scored
            .sortedWith(
                compareByDescending<Scored> { it.score }
                    .thenBy { it.distance }
                    .thenBy { it.street.normalizedName.length },
            )
            .take(limit)
            .map { it.street }
    }

    private fun words(text: String?): Set<String> =
        text?.split(' ')?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
}
