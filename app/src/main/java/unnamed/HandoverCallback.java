package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import io.github.dorlaria.rouelibre.R;

/**
 * Hands one place of the journey over to another navigation app, as a geo: link. Kind 0 reads the
 * place the user picked in the "journey-leg-handover" chooser (selected-index into places,
 * latitudes and longitudes).
 */
public final class HandoverCallback {
    public final int kind;
    public final Callback callback;

    public HandoverCallback(int kind, Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public void onResult(Bundle result) {
        int index = result.getInt("selected-index", -1);
        String[] places = result.getStringArray("places");
        double[] latitudes = result.getDoubleArray("latitudes");
        double[] longitudes = result.getDoubleArray("longitudes");
        if (places == null || latitudes == null || longitudes == null || index < 0 || index >= places.length
                || index >= latitudes.length || index >= longitudes.length) {
            return;
        }
        open(callback, new GeoPoint(latitudes[index], longitudes[index]), places[index]);
    }

    /**
     * Opens point in a navigation app. Without one, the callback's message handler is told (kind 3
     * callbacks pair the fragment with it).
     */
    public static void open(Callback callback, GeoPoint point, String name) {
        Fragment fragment = (Fragment) callback.fragment;
        String coordinates = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
        Uri uri = Uri.parse("geo:" + coordinates + "?q=" + coordinates + "(" + Uri.encode(name) + ")");
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            callback.accept(fragment.getString(R.string.no_navigation_app));
        }
    }
}
