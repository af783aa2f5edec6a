package unnamed;

/** A class reference that works without full Kotlin reflection. */
public interface KClassBase extends KClass {
}
