package unnamed;

/** A dataset whose declared format this version of the app cannot read. */
public interface FormatVersion {
}
