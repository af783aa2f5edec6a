package unnamed;

import android.graphics.Path;

/** A straight line from the current point to (x, y). */
public final class LineOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    protected void addTo(Path path) {
        path.lineTo(x, y);
    }
}
