package unnamed;

/**
 * The one preferences store of a process, created on first use under lock; factory gives the
 * store's migrations for a context, scope is where the store runs its work.
 */
public final class SingletonHolder {
    public final StoreSpec spec;
    public final Invokable factory;
    public final TaskScope scope;
    public final Object lock = new Object();
    public volatile ViewBindingAdapter instance;

    public SingletonHolder(StoreSpec spec, Invokable factory, TaskScope scope) {
        this.spec = spec;
        this.factory = factory;
        this.scope = scope;
    }
}
