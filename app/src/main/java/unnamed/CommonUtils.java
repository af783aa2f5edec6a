package unnamed;

/** Small helpers of the flow code. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Emits every queued message of the channel into the collector, then rethrows the cause the
     * channel was closed with. With consume the channel is cancelled at the end.
     */
    public static Object emitAll(FlowCollector collector, MessageChannel channel, boolean consume, Continuation continuation) {
        try {
            Object message;
            while ((message = channel.poll()) != null) {
                Object emitted = collector.emit(message, continuation);
                if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitted;
                }
            }
            Throwable cause = channel.closeCause();
            if (cause != null) {
                throw new IllegalStateException(cause);
            }
            return UnitValue.INSTANCE;
        } finally {
            if (consume) {
                channel.cancel();
            }
        }
    }
}
