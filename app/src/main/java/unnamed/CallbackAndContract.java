package unnamed;

/** The callback registered for a result key, with the contract that parses its results. */
public final class CallbackAndContract {
    public final ResultCallback callback;
    public final CoroutineScopes contract;

    public CallbackAndContract(ResultCallback callback, CoroutineScopes contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
