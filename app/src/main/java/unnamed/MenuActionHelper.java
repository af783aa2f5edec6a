/*
 * Drives a popup for one of three anchor views, chosen by kind: 0 is an action menu item view, 1
 * is an overflow button, and any other value is an ActivityChooserView. Each override casts the
 * stored view according to kind, so kind and view must match or the cast throws
 * ClassCastException. In the three-argument constructor, the view handed to the superclass can
 * differ from the view acted on.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;

final public class MenuActionHelper extends PopupForwarder {
    
    public final View view;
    public final int kind;

    public MenuActionHelper(View view, View view2, int n) {
        
        super(view2);
        this.kind = n;
        this.view = view;
    }

    public MenuActionHelper(ActionMenuItemView actionMenuItemView) {
        
        super((View) actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    @Override
    public final ShowablePopup getListPopup() {

        // null is returned when no popup exists yet: for kind 0 when the callback or its presenter
        // is absent, for kind 1 when the presenter is. Any other kind always wraps the chooser in
        // a new ChooserPopup.
        ShowablePopup popup = null;
        View view = this.view;
        switch (this.kind) {
            case 0:
                ItemPopupCallback callback = ItemPopupCallback.of(view);
                if (callback != null) {
                    PresenterPopupCallback presenterCallback = (PresenterPopupCallback) callback;
                    PopupHelper helper = presenterCallback.presenter;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }
                break;
            case 1:
                PopupHelper overflowHelper = ((OverflowButton) view).presenter;
                if (overflowHelper != null) {
                    popup = overflowHelper.getPopup();
                }
                break;
            default:
                popup = new ChooserPopup((ActivityChooserView) view);
        }
        return popup;
    }

    @Override
    public final boolean showPopup() {
        int n = this.kind;
        boolean bl = false;

        View view = this.view;
        switch (n) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                // The invoker only performs a click on the item view. Success requires that this
                // click was handled and that getListPopup then finds a showing popup.
                MenuItemInvoker invoker = item -> actionMenuItemView.performClick();
                if (invoker != null && invoker.invokeItem(actionMenuItemView.getItemData())) {
                    ShowablePopup popup = this.getListPopup();
                    if (popup != null && popup.isShowing()) {
                        bl = true;
                    }
                    return bl;
                } else {
                    return false;
                }
            case 1:
                ((OverflowButton) view).presenter.showOverflowMenu();
                return true;
            default:
                ActivityChooserView activityChooserView = (ActivityChooserView) view;
                // If the chooser is neither showing nor able to show, requireNonNull throws when
                // no data model is set. Otherwise the setDataModel message goes to
                // throwIllegalState.
                if (activityChooserView.isShowingPopup() || activityChooserView.showPopup()) {
                    bl = true;
                } else {
                    java.util.Objects.requireNonNull((Object) activityChooserView.getDataModel());
                    Preconditions.throwIllegalState("No data model. Did you call #setDataModel?");
                }
                return bl;
        }
    }

    @Override
    public boolean toggleDropdown() {

        View view = this.view;
        boolean bl = true;
        // Every branch here closes something. Kind 1 hides the overflow menu, kind 2 dismisses the
        // chooser popup, and kind 0 or any value above 2 defers to the superclass.
        switch (this.kind) {
            case 1:
                OverflowPresenter presenter = ((OverflowButton) view).presenter;
                // A show that is still pending is left alone and false is returned instead of
                // hiding the menu.
                if (presenter.isOverflowMenuShowPending()) {
                    bl = false;
                } else {
                    presenter.hideOverflowMenu();
                }
                return bl;
            case 2:
                ActivityChooserView activityChooserView = (ActivityChooserView) view;
                activityChooserView.dismissPopup();
                return true;
            default:
                return super.toggleDropdown();
        }
    }
}
