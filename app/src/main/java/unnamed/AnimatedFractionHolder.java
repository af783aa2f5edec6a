package unnamed;

/** Keeps the last animated fraction reported by an animator. */
public final class AnimatedFractionHolder {
    public float animatedFraction;
}
