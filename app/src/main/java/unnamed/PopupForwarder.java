package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

/**
 * Forwards a drag that starts on a view into the popup that view opens, so a menu can be opened
 * and an item picked in one gesture.
 */
public abstract class PopupForwarder extends ForwardingListener {
    public PopupForwarder(View source) {
        super(source);
    }

    /** The popup to forward to, or null if none is available. */
    public abstract ShowablePopup getListPopup();

    /** Opens the popup; true if forwarding should start. */
    public abstract boolean showPopup();

    /** Closes the popup when forwarding stops; true if forwarding should stop. */
    public boolean toggleDropdown() {
        ShowablePopup popup = getListPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final ShowableListMenu getPopup() {
        return getListPopup();
    }

    @Override
    protected final boolean onForwardingStarted() {
        return showPopup();
    }

    @Override
    protected final boolean onForwardingStopped() {
        return toggleDropdown();
    }
}
