package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A state flow of a loading flag (or any value) that screens update and observe. */
public final class MutableLoadingFlow {
    public final MutableStateFlow<Object> state;

    public MutableLoadingFlow(Object initial) {
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    /**
     * Sets the value. With an expected value, it is set only while the flow still holds that value
     * (compare-and-set); a null expected value always sets.
     */
    public boolean updateState(Object expected, Object value) {
        if (expected == null) {
            state.setValue(value);
            return true;
        }
        return state.compareAndSet(expected, value);
    }

    /** Same as {@link #updateState}. */
    public boolean update(Object expected, Object value) {
        return updateState(expected, value);
    }

    public Object getValue() {
        return state.getValue();
    }
}
