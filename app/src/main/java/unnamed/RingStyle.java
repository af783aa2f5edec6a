package unnamed;

import android.graphics.PathEffect;

/**
 * Colours of one indicator state: the disc fill (null for none), the ring, and the progress arc
 * with the text; the ring's dash, or null for a solid ring.
 */
public final class RingStyle {
    public final Integer fill;
    public final int stroke;
    public final int progress;
    public final PathEffect pathEffect;

    public RingStyle(Integer fill, int stroke, int progress, PathEffect pathEffect) {
        this.fill = fill;
        this.stroke = stroke;
        this.progress = progress;
        this.pathEffect = pathEffect;
    }
}
