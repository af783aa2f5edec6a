package unnamed;

/** Binds arguments (1-based positions) into a compiled SQLite program. */
public interface ProgramBinder {
    /** Note the order: value first, then position. */
    void bindLong(long value, int index);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
