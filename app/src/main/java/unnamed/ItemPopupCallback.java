package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Gives a menu item view the popup its submenu is shown in. */
public interface ItemPopupCallback {
    Map<View, ItemPopupCallback> BY_VIEW = new WeakHashMap<>();

    ShowablePopup getPopup();

    /** Sets the callback of an item view. */
    static void attach(View itemView, ItemPopupCallback callback) {
        BY_VIEW.put(itemView, callback);
    }

    /** The callback attached to an item view, or null. */
    static ItemPopupCallback of(View itemView) {
        return BY_VIEW.get(itemView);
    }
}
