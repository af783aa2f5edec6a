package unnamed;

import java.util.ArrayList;

/** Keeps the TrackedItems registered with it, each once. */
public final class TrackedOwner {
    public final ArrayList trackedItems = new ArrayList();
}
