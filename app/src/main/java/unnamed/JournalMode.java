package unnamed;

/** How SQLite keeps its journal; the order matches Room's (AUTOMATIC, TRUNCATE, WAL). */
public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
