package unnamed;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * A small adapter whose kind picks its role:
 * 13 a holder of one value (an open helper's last opened database);
 * 16 a map camera callback, passing the finished move on to target (a Runnable) when it has one;
 * 23 a DataStore handing every call on to the DataStore in target (the preferences store);
 * 24 the process lifecycle's initialisation callback: run reports a resumed activity.
 */
public final class ViewBindingAdapter implements DataStore, Runnable, org.maplibre.android.maps.MapLibreMap.CancelableCallback {
    public final int kind;
    public final Object target;
    public volatile Object value;

    public ViewBindingAdapter(int kind) {
        this(kind, null);
    }

    public ViewBindingAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private DataStore<Object> store() {
        if (this.kind != 23) {
            throw new IllegalStateException("Adapter kind " + this.kind + " is not a data store");
        }
        return (DataStore<Object>) this.target;
    }

    @Override
    public Flow getData() {
        return store().getData();
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        return store().updateData(transform, continuation);
    }

    /** The suspending body of updateData, entered again by its continuation on resumption. */
    public Object runSuspend(Object transform, SuspendingCoroutine continuation) {
        return store().updateData((Function2) transform, (Continuation) continuation);
    }

    /** Kind 16: the camera move finished; target is told. */
    @Override
    public void onFinish() {
        run();
    }

    /** Kind 16: the camera move was cancelled; target is told all the same, so it can resume. */
    @Override
    public void onCancel() {
        run();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 24:
                ((ProcessLifecycle) this.target).activityResumed();
                return;
            case 16:
                if (this.target instanceof Runnable) {
                    ((Runnable) this.target).run();
                }
                return;
            default:
                throw new IllegalStateException("Adapter kind " + this.kind + " has nothing to run");
        }
    }
}
