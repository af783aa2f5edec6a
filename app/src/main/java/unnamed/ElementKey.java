package unnamed;

/** A context key that names exactly one kind of element. */
public interface ElementKey extends ContextKeyType {
}
