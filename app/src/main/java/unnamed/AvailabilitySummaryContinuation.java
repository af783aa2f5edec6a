/*
 * A resumption frame for the repository's summarizeAvailability: on resume it stores the result,
 * marks state, calls that method again with null arguments and itself, and returns whatever that
 * call returns.
 */
package unnamed;

import java.util.ArrayList;

public final class AvailabilitySummaryContinuation extends BaseContinuation {
    public int state;
    public final StationAvailabilityRepository owner;
    /**
     * stateList, result and state live on the frame, so they are kept between suspensions.
     */
    public ArrayList stateList;
    public Object result;

    public AvailabilitySummaryContinuation(StationAvailabilityRepository repository, BaseContinuation completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before re-entering summarizeAvailability with this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.summarizeAvailability(null, null, this);
    }
}
