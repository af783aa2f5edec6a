package unnamed;

/** Opens and closes an action menu's overflow menu; getPopup is the open overflow popup. */
public interface OverflowPresenter extends PopupHelper {
    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    /** True while an opening of the overflow menu is posted but has not run yet. */
    boolean isOverflowMenuShowPending();
}
