/*
 * Two visuals are equal exactly when they show the same drawable resource, and that resource id is
 * also the hash, so equals and hashCode agree.
 */
package unnamed;

/** An onboarding page visual showing one drawable. */
public final class ImageVisual extends PageVisual {
    public final int imageRes;

    public ImageVisual(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageVisual && ((ImageVisual) other).imageRes == imageRes;
    }

    @Override
    public int hashCode() {
        return imageRes;
    }
}
