package unnamed;

import java.util.AbstractList;

/** The read-only list of a match's group values. */
public final class MatchGroupList extends AbstractList<String> {
    private final String[] values;

    public MatchGroupList(String[] values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
