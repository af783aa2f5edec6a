/*
 * Static helpers for newer Android APIs: typed Parcel.readParcelable calls that read a MapLibre
 * LatLng or LatLngBounds with the given class loader, a cast to OnBackInvokedCallback, and
 * registration of a back callback.
 */
package unnamed;

import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

abstract public class LatLngParcelHelper {
    public static OnBackInvokedCallback toBackCallback(Object backCallback) {
        return (OnBackInvokedCallback) backCallback;
    }

    public static Object readLatLng(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, LatLng.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher backInvokedDispatcher, BackInvokedHandler callback) {
        // PRIORITY_OVERLAY puts this callback ahead of default-priority callbacks on the
        // dispatcher.
        backInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object readLatLngBounds(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, LatLngBounds.class);
    }
}
