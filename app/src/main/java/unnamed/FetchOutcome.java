package unnamed;

/** How a dataset download ended. */
public abstract class FetchOutcome {
}
