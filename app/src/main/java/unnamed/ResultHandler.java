package unnamed;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Result of the location permission request of the journey screen (kind 3): with any permission
 * granted the screen goes on locating the user, otherwise it tells why nothing happens.
 */
public final class ResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final JourneyFragment fragment;

    public ResultHandler(int kind, JourneyFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        boolean granted = false;
        if (result instanceof Map) {
            for (Object value : ((Map<?, ?>) result).values()) {
                if (Boolean.TRUE.equals(value)) {
                    granted = true;
                    break;
                }
            }
        }
        if (granted) {
            fragment.locate();
        } else {
            fragment.showMessage(fragment.getString(io.github.dorlaria.rouelibre.R.string.location_denied));
        }
    }
}
