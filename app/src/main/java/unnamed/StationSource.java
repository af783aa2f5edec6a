package unnamed;

/** The stations a fleet view model works on. */
public interface StationSource {
}
