package unnamed;

/** The kind of structure being read or written: object, list, map or polymorphic object. */
public enum WriteMode {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']');

    /** All modes, in declaration order. */
    public static final Entries entries = new Entries();

    public final char begin;
    public final char end;

    WriteMode(char begin, char end) {
        this.begin = begin;
        this.end = end;
    }

    /** The list of modes. */
    public static final class Entries {
        public int count() {
            return WriteMode.values().length;
        }

        public WriteMode get(int index) {
            return WriteMode.values()[index];
        }
    }
}
