package unnamed;

/** The link from a parent job to one child job. */
public interface ChildHandle extends DisposableHandle {
    /** Called by the child when it fails; true when the parent takes the failure on. */
    boolean childCancelled(Throwable cause);

    /** The parent job, or null when there is none. */
    Job getParent();
}
