package unnamed;

/** The shadow cast along an arc; it follows the arc's geometry. */
public final class ArcShadowOperation {
    public final ArcOperation operation;

    public ArcShadowOperation(ArcOperation operation) {
        this.operation = operation;
    }
}
