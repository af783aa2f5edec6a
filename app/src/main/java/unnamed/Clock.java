package unnamed;

/** The time source a view model reads "now" from. */
public interface Clock extends Dependency {

    long nowMillis();
}
