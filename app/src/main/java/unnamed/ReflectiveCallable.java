package unnamed;

/** A function or property that can be found again by reflection. */
public interface ReflectiveCallable {
}
