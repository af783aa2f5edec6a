/*
 * Abstract base whose two untyped fields serve different subclasses. Built with an Activity,
 * registerReceiver and unregisterReceiver keep at most one broadcast receiver registered for the
 * subclass's intent filter. Built with a Context, wrapMenuItem lazily builds a map from support
 * menu items to wrappers and reuses each wrapper. The count constructor instead fills menuHolder
 * with count pooled entries, none when count is zero or less. Subclasses supply the filter, the
 * menu layout, the lifecycle hooks and bind.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import java.util.ArrayList;
import android.app.Activity;
import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuReceiverHelper {
    /**
     * Depending on the constructor, this holds an Activity, an ArrayList of PoolEntry or a lazily
     * created ItemMap; each method casts it to the type it expects.
     */
    public Object menuHolder;
    /**
     * Holds the Context that wrapMenuItem uses, or the ActionReceiver that is currently
     * registered.
     */
    public Object receiver;

    public MenuReceiverHelper(Context context) {
        this.receiver = context;
    }

    public MenuReceiverHelper(Activity menuHost) {
        this.menuHolder = menuHost;
    }

    public MenuReceiverHelper(int count) {
        this.menuHolder = new ArrayList();
        for (int i = 0; i < count; i++) {
            ((ArrayList) this.menuHolder).add(new PoolEntry());
        }
    }

    /**
     * Fraction (value - start) / range clamped to 0..1. For example, (30, 10, 40) gives 0.5 and (60, 10, 40)
     * clamps to 1.
     */
    public static float progressFraction(int value, int start, int range) {
        return Numbers.clamp(((float) (value - start)) / ((float) range), 0.0f, 1.0f);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getMenuLayout();

    public abstract void onDestroy();

    public abstract void onHide();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    public void registerReceiver() {
        // Unregistering first means a second call replaces the registration instead of adding
        // another receiver.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // A filter with no actions registers nothing, and receiver stays null.
        if (filter.countActions() != 0) {
            ActionReceiver actionReceiver = (ActionReceiver) this.receiver;
            // After unregisterReceiver the field is null, so a new ActionReceiver is created on
            // every registration.
            if (actionReceiver == null) {
                actionReceiver = new ActionReceiver(this);
                this.receiver = actionReceiver;
            }
            ((Activity) this.menuHolder).registerReceiver(actionReceiver, filter);
        }
    }

    public void unregisterReceiver() {
        ActionReceiver actionReceiver = (ActionReceiver) this.receiver;
        if (actionReceiver != null) {
            try {
                ((Activity) this.menuHolder).unregisterReceiver(actionReceiver);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not SupportMenuItems come back unchanged and are never stored in the map.
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        ItemMap itemMap = (ItemMap) this.menuHolder;
        if (itemMap == null) {
            itemMap = new ItemMap(0);
            this.menuHolder = itemMap;
        }
        // Looking up first keeps one wrapper per support item, so wrapping the same item twice
        // returns the same object.
        MenuItem wrapper = (MenuItem) itemMap.get(supportMenuItem);
        if (wrapper == null) {
            wrapper = new MenuItemWrapper((Context) this.receiver, supportMenuItem);
            ((ItemMap) this.menuHolder).put(supportMenuItem, wrapper);
        }
        return wrapper;
    }

    public abstract void bind(MenuState menuState);
}
