package unnamed

/** A link naming a point, with its optional label. */
typealias PointQuery = CoordinatesUri
