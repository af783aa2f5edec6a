package unnamed;

/** Which map gestures are on, and how strongly zoom gestures zoom. */
public final class GestureSettings {
    public boolean zoomEnabled = true;
    public boolean quickZoomEnabled = true;
    public boolean flingZoomEnabled = true;
    public boolean disableRotateWhenScaling = true;
    public float zoomRate = 1.0f;
}
