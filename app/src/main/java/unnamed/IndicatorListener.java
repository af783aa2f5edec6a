package unnamed;

/** Told when an indicator's animation has ended on its target. */
public interface IndicatorListener {
    void onEnd(Holder target);
}
