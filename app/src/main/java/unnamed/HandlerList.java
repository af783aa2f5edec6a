package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The completion handlers of an active job, in the order they were registered. */
public final class HandlerList extends CopyOnWriteArrayList<Object> implements IncompleteState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public HandlerList getValue() {
        return this;
    }
}
