package unnamed;

/** An onboarding page without an image; the page shows its row of dots instead. */
public final class NoVisual extends PageVisual {
    public static final NoVisual INSTANCE = new NoVisual();

    private NoVisual() {
    }
}
