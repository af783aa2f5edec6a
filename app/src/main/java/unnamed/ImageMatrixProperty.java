/*
 * Animatable property that reads and writes an ImageView's image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix matrix = new Matrix();

    @Override
    public final Object get(Object target) {
        ImageView view = (ImageView)target;
        Matrix imageMatrix = view.getImageMatrix();
        // The view's matrix is copied into the one shared field, so each get overwrites what the
        // previous get returned; callers that keep a result must copy it.
        this.matrix.set(imageMatrix);
        return this.matrix;
    }

    @Override
    public final void set(Object target, Object value) {
        ImageView view = (ImageView)target;
        Matrix matrix = (Matrix)value;
        view.setImageMatrix(matrix);
    }

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }
}
