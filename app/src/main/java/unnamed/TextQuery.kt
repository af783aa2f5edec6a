package unnamed

/** A link naming a place by text, to be searched among the city's addresses. */
typealias TextQuery = SearchQuery
