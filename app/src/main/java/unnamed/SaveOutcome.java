package unnamed;

/** How storing a dataset ended. */
public abstract class SaveOutcome {
}
