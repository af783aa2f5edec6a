package unnamed;

/** A city as the toolbar shows it: its name and region. */
public final class City {
    public final Info info;

    public City(Info info) {
        this.info = info;
    }

    /** The name and region of a city; the region may be null. */
    public static final class Info {
        public final String name;
        public final String region;

        public Info(String name, String region) {
            this.name = name;
            this.region = region;
        }
    }
}
