package unnamed;

import org.maplibre.android.style.sources.GeoJsonOptions;

/** Options of a GeoJSON source (clustering and its radius and maximum zoom). */
public final class SourceOptions extends GeoJsonOptions {
}
