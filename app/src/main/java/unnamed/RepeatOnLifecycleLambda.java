/*
 * Suspends its caller until the lifecycle is destroyed. Meanwhile it launches the block in scope
 * on each ON_START and cancels that job on ON_STOP, so the block runs only between a start and the
 * following stop.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Runs the block each time the lifecycle is started, and cancels it when stopped. */
public class RepeatOnLifecycleLambda implements Function2 {
    public final LifecycleRegistry lifecycle;
    public final CoroutineScope scope;
    public final Function2 block;
    public final Continuation completion;

    public RepeatOnLifecycleLambda(LifecycleRegistry lifecycle, CoroutineScope scope, Function2 block, Continuation completion) {
        this.lifecycle = lifecycle;
        this.scope = scope;
        this.block = block;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object ignored, Object continuation) {
        // Holds the current job across events; it is null between a stop and the next start.
        ValueHolder job = new ValueHolder();
        lifecycle.addObserver(new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    job.value = Builders.launch(scope, null, block, 4);
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    Builders.cancel(job.value);
                    job.value = null;
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself before resuming the caller, so no launch can
                    // follow destroy.
                    lifecycle.removeObserver(this);
                    ((Continuation) continuation).resumeWith(UnitValue.INSTANCE);
                }
            }
        });
        // Tells the coroutine machinery the caller is suspended; it resumes only through the
        // ON_DESTROY branch.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
