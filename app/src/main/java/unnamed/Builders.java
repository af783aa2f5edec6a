package unnamed;

/**
 * Starts suspend blocks in the app's coroutine runtime, and formats the journey texts of the
 * journey sheet.
 */
public final class Builders {
    private Builders() {
    }

    /**
     * Runs the block at once on the caller's thread; the dispatcher is where the block's own
     * suspensions resume. Returns the block's value or COROUTINE_SUSPENDED.
     */
    public static Object withContext(Object dispatcher, Object block, Continuation completion) {
        return ((kotlin.jvm.functions.Function2) block).invoke(new LaunchedJob(completion != null ? completion.getContext() : null), completion);
    }

    /**
     * Starts the block in the scope and returns its job. In a kotlinx scope (a lifecycle scope, say)
     * kotlinx launches it, app-runtime blocks through KotlinContinuationAdapter; in an app scope it
     * starts at once on the caller's thread. The start mode is not used.
     */
    @SuppressWarnings("unchecked")
    public static Object launch(Object scope, Object context, Object block, int startMode) {
        if (scope instanceof kotlinx.coroutines.CoroutineScope) {
            kotlin.jvm.functions.Function2 function = (kotlin.jvm.functions.Function2) block;
            return kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope,
                    context instanceof kotlin.coroutines.CoroutineContext ? (kotlin.coroutines.CoroutineContext) context : kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    block instanceof SuspendLambda ? KotlinContinuationAdapter.asKotlinBlock(function) : function);
        }
        return launchHere(scope, context, block);
    }

    /** Starts the block at once on the caller's thread, in an app scope. */
    public static LaunchedJob launchHere(Object scope, Object context, Object block) {
        CoroutineContextType scopeContext = scope instanceof CoroutineScope ? ((CoroutineScope) scope).getContext() : null;
        LaunchedJob job = new LaunchedJob(context instanceof CoroutineContextType ? (CoroutineContextType) context : scopeContext);
        try {
            job.settle(((kotlin.jvm.functions.Function2) block).invoke(job, job));
        } catch (Throwable failure) {
            job.completeWithState(new FailedState(failure, false));
            if (scope instanceof CoroutineScope) {
                ((CoroutineScope) scope).handleFailure(failure);
            }
        }
        return job;
    }

    /** Cancels a job returned by launch (an app job or a kotlinx one); null is ignored. */
    public static void cancel(Object job) {
        if (job instanceof CancellableJob) {
            ((CancellableJob) job).cancel(null);
        } else if (job instanceof kotlinx.coroutines.Job) {
            ((kotlinx.coroutines.Job) job).cancel(null);
        }
    }

    /** Starts the block in the scope; its value is read from the returned deferred. */
    public static Deferred async(Object scope, Object block) {
        Deferred deferred = new Deferred(scope instanceof CoroutineScope ? ((CoroutineScope) scope).getContext() : null);
        try {
            deferred.settle(((kotlin.jvm.functions.Function2) block).invoke(deferred, deferred));
        } catch (Throwable failure) {
            deferred.completeWithState(new FailedState(failure, false));
        }
        return deferred;
    }

    /** The journey summary: pick-up, drop-off and minutes, then the arrival note on its own line when there is one. */
    public static CharSequence formatJourney(android.content.Context context, Object journey, JourneyDescription description, CharSequence note) {
        String text = context.getString(io.github.dorlaria.rouelibre.R.string.journey_summary, description.pickup, description.dropOff, description.minutes);
        return note == null || note.length() == 0 ? text : text + "\n" + note;
    }

    /** The arrival note for an estimated arrival time ("Arrival around 14:05"), or null without one. */
    public static CharSequence formatNote(android.content.Context context, Object estimate) {
        if (estimate == null) {
            return null;
        }
        String time = estimate instanceof java.time.temporal.TemporalAccessor
                ? java.time.format.DateTimeFormatter.ofPattern(android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a")
                        .format((java.time.temporal.TemporalAccessor) estimate)
                : String.valueOf(estimate);
        return context.getString(io.github.dorlaria.rouelibre.R.string.journey_arrival_note, time);
    }
}
