package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/** Shows a support menu item as a platform MenuItem. */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
