/*
 * Collects the arguments of one SQL statement in parallel arrays indexed by position: each bind
 * call records a type code and stores the value in that type's array.
 */
package unnamed;

/**
 * SQL with its arguments. Positions are 1-based; bindingTypes[i] says which array holds argument
 * i (1 long, 2 double, 3 string, 4 blob, 5 null; 0 unbound).
 */
public final class BoundQuery {
    public final String sql;
    public final int[] bindingTypes;
    public final long[] longBindings;
    public final double[] doubleBindings;
    public final String[] stringBindings;
    public final byte[][] blobBindings;

    public BoundQuery(String sql, int argumentCount) {
        this.sql = sql;
        // One extra slot lets 1-based positions index directly: argumentCount 2 gives arrays of
        // length 3 with slot 0 unused, and a position above argumentCount throws
        // ArrayIndexOutOfBoundsException.
        int size = argumentCount + 1;
        this.bindingTypes = new int[size];
        this.longBindings = new long[size];
        this.doubleBindings = new double[size];
        this.stringBindings = new String[size];
        this.blobBindings = new byte[size][];
    }

    public void bindLong(int index, long value) {
        this.bindingTypes[index] = 1;
        this.longBindings[index] = value;
    }

    public void bindDouble(int index, double value) {
        this.bindingTypes[index] = 2;
        this.doubleBindings[index] = value;
    }

    /**
     * Rebinding a position overwrites its type code; the old value stays in its array, but the
     * code no longer selects it.
     */
    public void bindString(int index, String value) {
        this.bindingTypes[index] = 3;
        this.stringBindings[index] = value;
    }

    public void bindBlob(int index, byte[] value) {
        this.bindingTypes[index] = 4;
        this.blobBindings[index] = value;
    }

    public void bindNull(int index) {
        // Only the code changes; no value array is written.
        this.bindingTypes[index] = 5;
    }

    public int argumentCount() {
        return this.bindingTypes.length - 1;
    }
}
