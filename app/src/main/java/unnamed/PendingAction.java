package unnamed;

/** Tags an action a screen still has to carry out, as a ScreenState keeps it. */
public interface PendingAction {
}
