package unnamed;

/** A class as reflection sees it. */
public interface KClass {
}
