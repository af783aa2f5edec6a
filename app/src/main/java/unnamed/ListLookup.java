package unnamed;

/** Index lookups that give null instead of throwing. */
public final class ListLookup {
    private ListLookup() {
    }

    public static Object getOrNull(java.util.List list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
