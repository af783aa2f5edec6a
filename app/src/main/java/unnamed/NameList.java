package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

/** A list of names (of triggers, tables ...); its list iterators are {@link ElementIterator}s. */
public final class NameList extends ArrayList<String> {
    public NameList() {
        super();
    }

    public NameList(Collection<String> names) {
        super(names);
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        return new ElementIterator(super.listIterator(index));
    }
}
