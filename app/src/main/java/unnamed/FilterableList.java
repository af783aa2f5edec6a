/*
 * Abstract list holder. list.getClass() rejects a null list with a NullPointerException, and
 * subclasses supply withFilter.
 */
package unnamed;

import java.util.List;

public abstract class FilterableList {
    public final List items;

    public FilterableList(List list) {
        super();
        list.getClass();
        this.items = list;
    }

    abstract public FilterableList withFilter(Callback func1);
}
