/*
 * Mutable holder for one screen's flags and texts, plus its current selection and the pending
 * action.
 */
package unnamed;

public final class ScreenState {
    public boolean isLoading;

    public boolean isRefreshing;

    public boolean isVisible;

    public boolean isSelected;

    public boolean isDismissed;

    public String message;

    public String label;

    public Selection selection;

    public PendingAction pendingAction;

    public boolean isEmpty;
}
