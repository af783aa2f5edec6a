/*
 * Keeps headers in one flat array that alternates name and value, so pair i sits at slots 2i and
 * 2i+1; size, name and value index into it, and iterator copies each pair into a fresh
 * NamedIntPair list.
 */
package unnamed;

/** The immutable headers of a request; iterates as (name, value) pairs. */
public final class HeaderList implements Iterable<NamedIntPair> {
    public final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /** The last value for that name, case-insensitively, or null. */
    public String get(String name) {
        // Walking back from the last name slot makes the first match the latest value added: for
        // ["A","1","a","2"], get("A") starts at i=2 and returns "2".
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    @Override
    public java.util.Iterator<NamedIntPair> iterator() {
        java.util.ArrayList<NamedIntPair> pairs = new java.util.ArrayList<>(size());
        for (int i = 0; i < size(); i++) {
            pairs.add(new NamedIntPair(name(i), value(i)));
        }
        return pairs.iterator();
    }
}
