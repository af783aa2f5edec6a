package unnamed;

/**
 * The active city's configuration as the app uses it: the city (id and display name),
 * the area the map may show, the map's zoom settings, and the bike-share service area (null when
 * the city has none).
 */
public final class CurrentCityInfo {
    public final String id;
    public final String name;
    public final GeoBounds bounds;
    public final MapSettings settings;
    public final ServiceArea area;

    /** A city without a service area. */
    public CurrentCityInfo(String id, String name, GeoBounds bounds, MapSettings settings) {
        this(id, name, bounds, settings, null);
    }

    public CurrentCityInfo(String id, String name, GeoBounds bounds, MapSettings settings, ServiceArea area) {
        this.id = id;
        this.name = name;
        this.bounds = bounds;
        this.settings = settings;
        this.area = area;
    }

    /**
     * Zoom settings of the city map: zoomLevel is the smallest zoom, maxZoom the largest;
     * defaultCenter (null when not configured) and defaultZoom are where the map starts.
     */
    public static final class MapSettings {
        public final double zoomLevel;
        public final double maxZoom;
        public final GeoPoint defaultCenter;
        public final double defaultZoom;

        public MapSettings(double zoomLevel, double maxZoom) {
            this(zoomLevel, maxZoom, null, zoomLevel);
        }

        public MapSettings(double zoomLevel, double maxZoom, GeoPoint defaultCenter, double defaultZoom) {
            this.zoomLevel = zoomLevel;
            this.maxZoom = maxZoom;
            this.defaultCenter = defaultCenter;
            this.defaultZoom = defaultZoom;
        }
    }

    /** Where the bike-share service runs; an inactive area restricts nothing. */
    public static final class ServiceArea {
        public final GeoBounds bounds;
        public final boolean active;

        public ServiceArea(GeoBounds bounds, boolean active) {
            this.bounds = bounds;
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }

        public boolean contains(GeoPoint point) {
            return bounds.contains(point);
        }
    }

    @Override
    public String toString() {
        return "CurrentCityInfo(id=" + id + ", name=" + name + ", bounds=" + bounds + ")";
    }
}
