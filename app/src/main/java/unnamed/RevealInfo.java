package unnamed;

/** Centre and radius of a circular reveal; Material's RevealInfo under the app's name. */
public class RevealInfo extends com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo {
    public RevealInfo() {
        super(0f, 0f, 0f);
    }

    public RevealInfo(float centerX, float centerY, float radius) {
        super(centerX, centerY, radius);
    }

    public RevealInfo(RevealInfo other) {
        super(other);
    }
}
