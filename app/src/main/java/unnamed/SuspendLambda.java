package unnamed;

import java.io.Serializable;

/**
 * Base of the compiled suspend lambdas of the app's coroutine runtime. A lambda is first a factory:
 * {@link #create} makes a fresh copy bound to a completion; the copy then runs as a continuation
 * whose body is {@link #invokeSuspend}. Resuming runs the body; when it finishes (with a value or a
 * failure), the completion is resumed with the outcome, looping instead of recursing through
 * chained lambdas.
 */
public abstract class SuspendLambda implements Continuation, Serializable {
    public final int arity;
    public final Continuation completion;

    protected SuspendLambda(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /** Copies this lambda for a new run that reports to completion; value is its receiver or argument. */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(completion, value) has not been overridden by " + getClass().getName());
    }

    /** The context of the caller that will receive the outcome; a detached lambda runs in the empty context. */
    @Override
    public CoroutineContextType getContext() {
        return completion != null ? completion.getContext() : EmptyContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        SuspendLambda current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable failure) {
                outcome = kotlin.ResultKt.createFailure(failure);
            }
            if (next == null) {
                // Nobody waits for the outcome: a failure still has to surface.
                if (outcome instanceof kotlin.Result.Failure) {
                    throw new IllegalStateException("Suspend lambda failed without a completion", ((kotlin.Result.Failure) outcome).exception);
                }
                return;
            }
            if (next instanceof SuspendLambda) {
                current = (SuspendLambda) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
