package unnamed;

/** Something a view model factory is given to build its view model with. */
public interface Dependency {
}
