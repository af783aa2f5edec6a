package unnamed;

/** Shows the overflow menu of a button group as a popup anchored to its overflow button. */
public final class OverflowPopupHelper {
    public android.view.View anchorView;
    private final android.widget.PopupMenu.OnMenuItemClickListener listener;
    private android.widget.PopupMenu popup;
    private final android.view.Menu source;

    public OverflowPopupHelper(android.view.View anchorView, android.view.Menu source, android.widget.PopupMenu.OnMenuItemClickListener listener) {
        this.anchorView = anchorView;
        this.source = source;
        this.listener = listener;
    }

    public boolean isShowing() {
        return popup != null;
    }

    /** Shows the popup over the anchor; the offsets and flags of the library call are not needed. */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        popup = new android.widget.PopupMenu(anchorView.getContext(), anchorView);
        for (int i = 0; i < source.size(); i++) {
            android.view.MenuItem item = source.getItem(i);
            popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle()).setIcon(item.getIcon());
        }
        popup.setOnMenuItemClickListener(listener);
        popup.setOnDismissListener(menu -> popup = null);
        popup.show();
    }
}
