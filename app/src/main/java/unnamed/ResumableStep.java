/*
 * Resume point for UserPreferences.getActiveCityId. It saves the resumed value, sets bit 31 of
 * label while keeping its lower bits, and calls getActiveCityId again with itself.
 */
package unnamed;

public final class ResumableStep extends  BaseContinuation {

    public final UserPreferences preferences;
    public int label;
    public Object result;

    public ResumableStep(UserPreferences userPreferences, BaseContinuation continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.preferences.getActiveCityId(this);
    }
}
