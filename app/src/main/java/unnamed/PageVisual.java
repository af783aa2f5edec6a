package unnamed;

/** What an onboarding page shows above its text: an image, or the row of dots. */
public abstract class PageVisual {
    PageVisual() {
    }
}
