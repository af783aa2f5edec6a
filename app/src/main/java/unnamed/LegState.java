package unnamed;

import android.graphics.drawable.Drawable;

/** One leg as the journey shape shows it: its icon, its duration text, and whether to speak the long form. */
public final class LegState {
    public final Drawable icon;
    public final String duration;
    public final boolean accessibleDescription;

    public LegState(Drawable icon, String duration, boolean accessibleDescription) {
        this.icon = icon;
        this.duration = duration;
        this.accessibleDescription = accessibleDescription;
    }
}
