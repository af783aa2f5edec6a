package unnamed;

/** Collection helpers of the sync code. */
public final class Iterables {
    private Iterables() {
    }

    public static java.util.List sortedWith(Iterable values, java.util.Comparator comparator) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Object value : values) {
            list.add(value);
        }
        list.sort(comparator);
        return list;
    }

    /** Joins the values with the separator after mapping each one; prefix and postfix may be null. */
    public static String joinDefault(Iterable values, CharSequence separator, CharSequence prefix, CharSequence postfix,
            java.util.function.Function transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix != null ? prefix : "");
        int count = 0;
        for (Object value : values) {
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append(transform != null ? transform.apply(value) : value);
        }
        return builder.append(postfix != null ? postfix : "").toString();
    }
}
