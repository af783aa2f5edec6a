package unnamed;

/** What the journey screen draws: the plan (null while none), whether it is being computed, and whether the position is known. */
public final class JourneyUiState {
    public final JourneyPlan plan;
    public final boolean loading;
    public final boolean locationKnown;
    public final FallbackReason reason;

    public JourneyUiState(JourneyPlan plan, boolean loading, boolean locationKnown, FallbackReason reason) {
        this.plan = plan;
        this.loading = loading;
        this.locationKnown = locationKnown;
        this.reason = reason;
    }

    /** The screen state for the planner's selection state. */
    public static JourneyUiState from(SelectionState state) {
        RecommendationResult result = state.getResult();
        FallbackReason reason = null;
        if (result instanceof WalkRecommendation) {
            reason = ((WalkRecommendation) result).getReason();
        } else if (result instanceof NoRecommendation) {
            reason = ((NoRecommendation) result).getReason();
        }
        return new JourneyUiState(JourneyPlan.from(result), state.getLoading(), state.getLocationKnown(), reason);
    }
}
