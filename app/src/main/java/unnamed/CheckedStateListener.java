package unnamed;

/** Told when a checkable child of a group changes its checked state. */
public interface CheckedStateListener {
    void onCheckedChanged(android.view.View view, boolean checked);
}
