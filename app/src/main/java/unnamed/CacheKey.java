package unnamed;

/**
 * The kinds of offline dataset a city can have installed. Each kind lives in its own directory
 * under the city's dataset folder; a kind with a fixed file name holds exactly that file, the
 * others keep the names their files arrive with.
 */
public enum CacheKey {
    /** Street and house-number index, an SQLite file with an FTS table. */
    Addresses("addresses", "addresses.sqlite"),
    /** Map tiles, an MBTiles (SQLite) file. */
    Tiles("tiles", "tiles.mbtiles"),
    /** Routing segments for the offline router; several files. */
    Routing("routing", null);

    public final String directoryName;
    public final String fileName;

    CacheKey(String directoryName, String fileName) {
        this.directoryName = directoryName;
        this.fileName = fileName;
    }
}
