package unnamed;

/** Shows the fix again once it has become stale. */
public class TaskRunnable implements Runnable {
    public final int kind;
    public final MultiStateHolder holder;
    public final LocationFix fix;

    public TaskRunnable(int kind, MultiStateHolder holder, LocationFix fix) {
        this.kind = kind;
        this.holder = holder;
        this.fix = fix;
    }

    @Override
    public void run() {
        holder.updateSources(fix, true);
    }
}
