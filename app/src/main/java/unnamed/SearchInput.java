package unnamed;

/** A text the user or another app asked to search for. */
public interface SearchInput {
}
