package unnamed;

/** The source whose values a StartStopTarget passes on while active. */
public interface StartStopSource {
}
