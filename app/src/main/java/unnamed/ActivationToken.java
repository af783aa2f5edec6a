/*
 * Tracks one on/off state against a shared ActiveCounter: setActive adds or subtracts one from the
 * counter's activeCount on each real change, and hands this token to the counter's dispatch when
 * it turns on.
 */
package unnamed;

public final class ActivationToken {
    public final ActiveCounter counter;
    public final ViewBindingAdapter owner;
    public int count = -1;
    public boolean active;

    public ActivationToken(ActiveCounter counter, ViewBindingAdapter owner) {
        this.counter = counter;
        this.owner = owner;
    }

    /** Updates the counter's active count on a state change and notifies it when this token becomes active. */
    public final void setActive(boolean isActive) {
        // No-op when the state is unchanged; turning on moves activeCount from, say, 2 to 3.
        if (isActive != this.active) {
            this.active = isActive;
            int view = isActive ? 1 : -1;
            ActiveCounter c = counter;
            int before = c.activeCount;
            c.activeCount = before + view;

            // Skipped while changingActiveState is already set; otherwise the loop rereads
            // activeCount until two reads agree, and the flag is cleared on exit or when a read
            // throws.
            if (!c.changingActiveState) {
                c.changingActiveState = true;
                while (true) {
                    int after;
                    try {
                        after = c.activeCount;
                    } catch (Throwable e) {
                        c.changingActiveState = false;
                        throw e;
                    }
                    if (before == after) {
                        c.changingActiveState = false;
                        break;
                    }
                    before = after;
                }
            }
            if (!active) return;

            c.dispatch(this);
        }
    }
}
