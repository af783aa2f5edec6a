package unnamed;

/** Keeps which children of a group are checked; single selection unchecks the others. */
public final class CheckGroup {
    public final java.util.LinkedHashSet<Integer> checkedIds = new java.util.LinkedHashSet<>();
    public boolean singleSelection;
    public boolean required;
    public Runnable onChanged;

    /** Checks the view; returns whether the checked set changed. */
    public boolean check(android.view.View view) {
        int id = view.getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        if (singleSelection && !checkedIds.isEmpty()) {
            checkedIds.clear();
        }
        checkedIds.add(id);
        return true;
    }

    /** Unchecks the view, unless it is the last checked one and a selection is required. */
    public boolean uncheck(android.view.View view, boolean required) {
        int id = view.getId();
        if (!checkedIds.contains(id) || (required && checkedIds.size() == 1)) {
            return false;
        }
        checkedIds.remove(id);
        return true;
    }

    public void notifyChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
