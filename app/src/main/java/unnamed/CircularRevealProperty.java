/*
 * Exposes a view's reveal info as an animatable Property named circularReveal, which reads and
 * writes it through getRevealInfo and setRevealInfo.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealProperty extends Property<CircularRevealView, RevealInfo> {
    /**
     * One shared instance, so every animation can refer to it.
     */
    public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty(RevealInfo.class, "circularReveal");

    public CircularRevealProperty(Class<RevealInfo> cls, String str) {
        super(cls, str);
    }

    @Override
    public RevealInfo get(CircularRevealView circularRevealView) {
        return circularRevealView.getRevealInfo();
    }

    @Override
    public void set(CircularRevealView circularRevealView, RevealInfo revealInfo) {
        circularRevealView.setRevealInfo(revealInfo);
    }
}
