package unnamed;

import android.view.MenuItem;

/** Runs a menu item's action; true if the item was invoked. */
public interface MenuItemInvoker {
    boolean invokeItem(MenuItem item);
}
