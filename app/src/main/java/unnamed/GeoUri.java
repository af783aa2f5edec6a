package unnamed;

/** What a geo:, navigation or map link names: a point ({@link CoordinatesUri}) or a text query ({@link SearchQuery}). */
public interface GeoUri {
}
