package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** One step of a shape outline, drawn in the shape's own coordinates. */
public abstract class PathOperation {
    /**
     * Adds this step to path. The path is in transformed coordinates, so the step is added in
     * shape coordinates and the result mapped back.
     */
    public final void apply(Matrix transform, Path path) {
        Matrix inverse = new Matrix();
        transform.invert(inverse);
        path.transform(inverse);
        addTo(path);
        path.transform(transform);
    }

    protected abstract void addTo(Path path);
}
