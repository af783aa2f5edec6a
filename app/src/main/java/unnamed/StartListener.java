package unnamed;

/** Told once when a lifecycle first reaches the started state. */
public interface StartListener {
    void onStarted();
}
