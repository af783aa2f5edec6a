package unnamed;

/** One onboarding page: its texts, its visual and the labels of its two buttons. */
public final class OnboardingPage {
    public final int titleRes;
    public final int descriptionRes;
    public final PageVisual visual;
    public final int primaryLabelRes;
    public final int secondaryLabelRes;

    public OnboardingPage(int titleRes, int descriptionRes, PageVisual visual, int primaryLabelRes, int secondaryLabelRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.visual = visual;
        this.primaryLabelRes = primaryLabelRes;
        this.secondaryLabelRes = secondaryLabelRes;
    }
}
