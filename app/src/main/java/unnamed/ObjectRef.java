package unnamed;

/** A mutable slot shared between a lambda and its caller. */
public final class ObjectRef {
    public Object element;
}
