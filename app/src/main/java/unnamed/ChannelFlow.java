package unnamed;

/**
 * A flow that produces its values into a channel (collectTo), then emits them to the collector.
 */
public abstract class ChannelFlow {
    public final CoroutineContextType coroutineContext;
    public final int capacity;
    public final OverflowStrategy overflow;

    public ChannelFlow(CoroutineContextType coroutineContext, int capacity, OverflowStrategy overflow) {
        this.coroutineContext = coroutineContext;
        this.capacity = capacity;
        this.overflow = overflow;
    }

    /** Sends the flow's values to the producer scope. */
    public abstract Object collectTo(ChannelProducer scope, Continuation continuation);

    /** Runs the producer into a new channel and returns the channel, closed once it is done. */
    public MessageChannel produceImpl(CoroutineScope scope) {
        MessageChannel channel = new MessageChannel();
        LaunchedJob job = new LaunchedJob(scope != null ? scope.getContext() : coroutineContext);
        try {
            collectTo(channel, job);
            channel.close(null);
        } catch (Throwable failure) {
            channel.close(failure);
        }
        return channel;
    }

    /** Collects through the channel: kind 0 of SuspendLambdaContinuation produces and emits. */
    public Object collect(SuspendFunction collector, Continuation continuation) {
        FlowCollector target = collector instanceof FlowCollector ? (FlowCollector) collector : collector::invoke;
        SuspendLambdaContinuation body = new SuspendLambdaContinuation((Object) target, (Object) this, continuation, 0);
        return body.invoke(new LaunchedJob(continuation.getContext()), continuation);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[capacity=" + capacity + "]";
    }
}
