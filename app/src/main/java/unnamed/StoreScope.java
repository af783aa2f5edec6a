package unnamed;

/** The scope of one store update: its completion is failed when the scope is cancelled. */
public final class StoreScope {
    public final ResultJob completion;

    public StoreScope(ResultJob completion) {
        this.completion = completion;
    }
}
