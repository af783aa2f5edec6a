package unnamed;

/** The shadow cast along a line from (startX, startY) to the line's end point. */
public final class LineShadowOperation {
    public final LineOperation operation;
    public final float startX;
    public final float startY;

    public LineShadowOperation(LineOperation operation, float startX, float startY) {
        this.operation = operation;
        this.startX = startX;
        this.startY = startY;
    }

    /** Direction of the line in degrees, from the start point to the end point. */
    public float getAngle() {
        return (float) Math.toDegrees(Math.atan((operation.y - startY) / (operation.x - startX)));
    }
}
