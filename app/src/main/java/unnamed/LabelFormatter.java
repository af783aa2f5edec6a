package unnamed;

/** The label under which a chosen place is handed back. */
public final class LabelFormatter {
    private LabelFormatter() {
    }

    public static String format(StoredItem item, android.content.Context context) {
        Object details = item.details;
        return details instanceof CharSequence ? details.toString() : String.valueOf(details);
    }
}
