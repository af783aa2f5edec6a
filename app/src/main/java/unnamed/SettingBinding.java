package unnamed;

import android.os.Build;
import android.view.View;

/**
 * One boolean accessibility property of a view, such as "is a heading": set on the view itself
 * from minApi on, and kept as a view tag under tagKey before that. Bit 1 of flags is unused here.
 */
public final class SettingBinding {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeType;
    public final int minApi;
    public final int flags;

    public SettingBinding(int tagKey, Class<?> type, int contentChangeType, int minApi, int flags) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minApi = minApi;
        this.flags = flags;
    }

    public void set(View view, boolean value) {
        if (Build.VERSION.SDK_INT >= minApi) {
            view.setAccessibilityHeading(value);
        } else {
            view.setTag(tagKey, value);
        }
    }
}
