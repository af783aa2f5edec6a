package unnamed;

/** Told that a loaded font changed what it draws. */
public interface FontLoadListener {
    void onChanged();
}
