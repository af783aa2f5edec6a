/*
 * Keeps headers as one flat list that alternates name and value. add checks the name and trims the
 * value, removeAll drops matching pairs case-insensitively, and set joins the two so that exactly
 * one pair of that name is left.
 */
package unnamed;

/** Collects request headers as name/value pairs, in the order they are added. */
public final class HeadersBuilder {
    public final java.util.ArrayList<String> namesAndValues = new java.util.ArrayList<>(20);

    public HeadersBuilder add(String name, String value) {
        checkName(name);
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    /** Replaces every header of that name by this one value. */
    public HeadersBuilder set(String name, String value) {
        removeAll(name);
        return add(name, value);
    }

    public HeadersBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // The two removals at i shift the next pair into slot i, so stepping back by 2
                // lets the loop's += 2 look at that slot again instead of skipping it.
                i -= 2;
            }
        }
        return this;
    }

    private static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Rejects control characters, space and anything from DEL (127) up, so "X Id" fails at
            // index 1.
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }
}
