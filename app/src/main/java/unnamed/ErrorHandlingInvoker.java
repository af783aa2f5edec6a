/*
 * Reacts to a failure passed in as a Throwable. It reports the failure to the scope, closes the
 * channel held in the builder's third slot with that cause, and then hands each element still
 * queued, together with the cause, to the dispatcher.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorHandlingInvoker implements Invokable {
    public final CoroutineScope scope;
    public final RequestBuilder holder;
    public final BinaryDispatcher handler;

    public ErrorHandlingInvoker(CoroutineScope coroutineScope, RequestBuilder requestBuilder, BinaryDispatcher binaryDispatcher) {
        this.scope = coroutineScope;
        this.holder = requestBuilder;
        this.handler = binaryDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // The failure is reported to the scope before the channel closes.
        scope.handleFailure(th);
        ChannelHandle channelHandle = (ChannelHandle) this.holder.third;
        channelHandle.close(th, false);
        // Hand every pending element to the handler until the channel is drained or closed.
        while (true) {
            Object o = channelHandle.poll();
            if (o instanceof ClosedToken) {
                // A closed token ends the drain the same way an empty poll does.
                o = null;
            }
            if (o == null) {
                return Unit.INSTANCE;
            }
            this.handler.apply(o, th);
        }
    }
}
