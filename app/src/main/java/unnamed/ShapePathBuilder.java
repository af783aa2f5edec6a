/*
 * Builds a shape outline as a list of path operations, plus a parallel list of shadow operations.
 * It tracks the current end point and the direction the outline is heading. Each lineTo and addArc
 * first calls rotateTo, which inserts a corner shadow when the heading turns, then records its own
 * operation and advances the end state. applyTo later replays only the path operations onto a Path
 * through a transform. Call reset before building a new shape, because it clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathBuilder {
    public final ArrayList pathOperations;
    public final ArrayList shadowOperations;
    public float endX;
    public float endY;
    public float startX;
    public float startY;
    public float endAngle;
    public float startAngle;


    /**
     * Starts at the origin with a heading of 270 degrees.
     */
    public ShapePathBuilder() {
        this.pathOperations = new ArrayList<>();
        this.shadowOperations = new ArrayList<>();
        this.reset(0.0F, 0.0F, 270.0F, 0.0F);
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcOperation arc = new ArcOperation(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.pathOperations.add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        float endSweep = startAngle + sweepAngle;
        boolean reversed = sweepAngle < 0.0F;
        // A negative sweep draws its shadow facing the other way.
        float shadowEnd = reversed ? (180.0F + endSweep) % 360.0F : endSweep;
        this.rotateTo(reversed ? (startAngle + 180.0F) % 360.0F : startAngle);
        this.shadowOperations.add(shadow);
        this.endAngle = shadowEnd;
        double endDegrees = endSweep;
        // The end point lies on the ellipse inscribed in the rectangle. For example, with
        // rectangle 0,0,100,100, start 0 and sweep 90, endX is 50*cos(90°)+50 = 50 and endY is
        // 50*sin(90°)+50 = 100.
        this.endX = (right - left) / 2.0F * (float)Math.cos(Math.toRadians(endDegrees)) + (left + right) * 0.5F;
        this.endY = (bottom - top) / 2.0F * (float)Math.sin(Math.toRadians(endDegrees)) + (top + bottom) * 0.5F;
    }

    public final void reset(float startX, float startY, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.endAngle = startAngle;
        // The start angle field holds the start heading plus sweep, taken modulo 360, while
        // endAngle takes the start heading itself.
        this.startAngle = (startAngle + sweepAngle) % 360.0F;
        this.pathOperations.clear();
        this.shadowOperations.clear();
    }

    public final void rotateTo(float angle) {
        float current = this.endAngle;
        if(current != angle) {
            // The turn is measured clockwise in 0 to 360. For example, going from 270 to 0 gives
            // (0-270+360)%360 = 90, which adds a 90 degree corner. Going from 0 to 270 gives 270,
            // which adds nothing.
            float rotation = ((angle - current) + 360.0F) % 360.0F;
            // Turns of more than half a circle add no shadow corner.
            if(!(rotation > 180.0F)) {
                float x = this.endX;
                float y = this.endY;
                ArcOperation operation = new ArcOperation(x, y, x, y);
                operation.startAngle = this.endAngle;
                operation.sweepAngle = rotation;
                ArcShadowOperation shadowOperation = new ArcShadowOperation(operation);
                this.shadowOperations.add(shadowOperation);
                // When the turn is skipped, endAngle is left unchanged here; lineTo and addArc set
                // it themselves afterwards.
                this.endAngle = angle;
            }
        }
    }

    public final void applyTo(Matrix transform, Path path) {
        ArrayList operations = this.pathOperations;
        int op = 0;

        for(int size = operations.size(); op < size; ++op) {
            PathOperation operation = (PathOperation)operations.get(op);
            // Only path operations are replayed; shadow operations are left for other consumers.
            operation.apply(transform, path);
        }

    }

    public final void lineTo(float x, float y) {
        LineOperation lineOperation = new LineOperation();
        lineOperation.x = x;
        lineOperation.y = y;
        this.pathOperations.add(lineOperation);
        // The shadow is built from the previous end point, which is why endX and endY are updated
        // only at the end.
        LineShadowOperation shadowOperation = new LineShadowOperation(lineOperation, this.endX, this.endY);
        float rotation = shadowOperation.getAngle() + 270.0F;
        float newEndAngle = shadowOperation.getAngle() + 270.0F;
        // The heading is the line's shadow angle plus 270 degrees, and any corner turn is recorded
        // before the line's own shadow.
        this.rotateTo(rotation);
        this.shadowOperations.add(shadowOperation);
        this.endAngle = newEndAngle;
        this.endX = x;
        this.endY = y;
    }

}
