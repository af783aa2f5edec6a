/*
 * Static helpers for several parts of the app: two-digit padding, suspend helpers, a fixed-width
 * duration formatter, frame logging, an HTTP status-line parser and a transition-group setter. The
 * suspend helpers (awaitSendResult, awaitResult, runSafely) follow the state-machine convention:
 * they return either the suspended marker or the result at once. setTransitionGroup reads and
 * clears the static useReflection flag, so the flag is shared by all calls in the process.
 * runSafely starts a block synchronously and settles a CoroutineHelper with its outcome.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.util.Arrays;
import java.util.logging.Logger;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.Protocol;
import okhttp3.internal.http.StatusLine;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Small helpers shared by the coroutine code, the date and duration formatting, the HTTP status
 * line and view transition groups.
 */
public final class CoroutineUtils {
    /** No continuations to resume. */
    public static final Continuation[] EMPTY = new Continuation[0];

    /** 10^0 .. 10^9, for the digits of a nanosecond fraction. */
    public static final int[] POWERS_OF_TEN = {
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
    };

    private CoroutineUtils() {
    }

    /**
     * Appends value to builder with at least two digits ("7" as "07"). source is the builder the
     * value is written into and is the same object as builder.
     */
    public static void appendPadded(StringBuilder builder, StringBuilder source, int value) {
        // Any value under 10 gets a leading zero, so 7 becomes "07" while 12 stays "12".
        if (value < 10) {
            source.append('0');
        }
        builder.append(value);
    }

    /** A new, active deferred value with no parent. */
    public static CompletableDeferred<Object> completableDeferred() {
        // A null parent means no caller's job is linked to this deferred.
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    /**
     * Suspends until flow emits a value that predicate accepts, and returns that value. continuation
     * is a kotlin continuation or one of the app's runtime.
     */
    @SuppressWarnings("unchecked")
    public static Object first(Flow flow, kotlin.jvm.functions.Function2 predicate, Object continuation) {
        return FlowKt.first(flow, predicate, ContinuationBridge.of(continuation));
    }

    /**
     * Cleared after the first NoSuchMethodError in setTransitionGroup, so below API 29 the call is
     * tried until it first fails and is then skipped for the rest of the process.
     */
    public static boolean useReflection = true;
    public static Method setTransitionGroupMethod;
    public static boolean setTransitionGroupMethodNotFound;

    public static final Object awaitSendResult(StateHolder owner, String targetId, BaseContinuation completion) {
        Object result = owner.send(targetId, new SendHandler(7), completion);
        // When send suspends, the marker is passed up unchanged; any other outcome of send is
        // discarded and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes nanoseconds and rounds half away from zero to µs, ms or s, picking the unit by
     * magnitude. The cut-offs are at 999500 rather than 1000000, so a value that would round to
     * 1000 of one unit moves to the next: 999400 gives "999 µs", but 999500 gives
     * (999500+500000)/1000000 = "1 ms". Negative values subtract the half-unit instead: -1500
     * gives (-1500-500)/1000 = "-2 µs".
     */
    public static final String formatDuration(long duration) {
        String androidDuration = duration <= -999500000L ? ((duration - 500000000L) / 1000000000L + " s ") : (duration <= -999500L ? ((duration - 500000L) / 1000000L + " ms") : (duration <= 0L ? ((duration - 500L) / 1000L + " µs") : (duration < 999500L ? ((duration + 500L) / 1000L + " µs") : (duration < 999500000L ? ((duration + 500000L) / 1000000L + " ms") : ((duration + 500000000L) / 1000000000L + " s ")))));
        // Seconds carry a trailing space so every unit is two characters, and right-aligning to
        // width 6 lines up the columns, as in "  1 ms".
        return String.format("%6s", Arrays.copyOf(new Object[]{androidDuration}, 1));
    }

    /**
     * Logs one FINE line: the header's name, the suffix padded on the right to 22 characters, then
     * ": " and the frame's payload.
     */
    public static final void logFrame(Logger logger, FrameBody frame, FrameHeader header, String suffix) {
        StringBuilder sb = new StringBuilder(header.name);
        sb.append(' ');
        String name = String.format("%-22s", Arrays.copyOf(new Object[]{suffix}, 1));
        sb.append(name).append(": ").append(frame.payload);
        logger.fine(sb.toString());
    }

    /**
     * Three prefixes are accepted, each fixing the offset where the three-digit code starts:
     * "HTTP/1.0 " or "HTTP/1.1 " (offset 9), "ICY " (4, read as HTTP/1.0) and "SOURCETABLE " (12,
     * read as HTTP/1.1). For example, "HTTP/1.1 200 OK" yields HTTP_1_1, 200 and "OK", while "ICY
     * 200" yields HTTP_1_0, 200 and an empty message.
     */
    public static StatusLine parseStatusLine(final String statusLine) throws ProtocolException {
        String medium;
        Protocol parsedProtocol;
        int parsedCode;
        if (Strings.startsWith(statusLine, "HTTP/1.", false)) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != 32) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Char 7 is the minor version digit, and subtracting '0' (48) leaves 0 or 1; any other
            // digit is rejected.
            final int httpMinorVersion = statusLine.charAt(7) - 48;
            switch (httpMinorVersion) {
                case 0:
                    parsedProtocol = Protocol.HTTP_1_0;
                    break;
                case 1:
                    parsedProtocol = Protocol.HTTP_1_1;
                    break;
                default:
                    throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Until it is overwritten with the parsed code below, parsedCode holds the offset of
            // the code.
            parsedCode = 9;
        } else if (Strings.startsWith(statusLine, "ICY ", false)) {
            parsedProtocol = Protocol.HTTP_1_0;
            parsedCode = 4;
        } else {
            if (!Strings.startsWith(statusLine, "SOURCETABLE ", false)) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            parsedProtocol = Protocol.HTTP_1_1;
            parsedCode = 12;
        }
        // Start of the three-digit status code.
        int parsedCode1 = parsedCode;

        // codeDigits is the exclusive end index of the three code characters.
        final int codeDigits = parsedCode + 3;
        if (statusLine.length() < codeDigits) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        Integer code = NumberParsing.toIntOrNull(10, statusLine.substring(parsedCode1, codeDigits));
        if (code == null) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        parsedCode = code;

        // Any text after the code must follow a single space, and the message is everything after
        // that space.
        if (statusLine.length() > codeDigits) {
            if (statusLine.charAt(codeDigits) != 32) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            medium = statusLine.substring(parsedCode1 + 4);
        } else {
            medium = "";
        }

        return new StatusLine(parsedProtocol, parsedCode, medium);
    }

    public static void setTransitionGroup(ViewGroup group, boolean value) {
        // From API 29 the call is made unconditionally; below it, the same call is guarded and a
        // NoSuchMethodError turns off further attempts.
        if (Build.VERSION.SDK_INT >= 29) {
            TransitionGroupApi.setTransitionGroup(group, value);
        } else if (useReflection) {
            try {
                TransitionGroupApi.setTransitionGroup(group, value);
            } catch (NoSuchMethodError e) {
                useReflection = false;
            }
        }
    }

    public static final Object awaitResult(LifecycleRegistry lifecycle, boolean onStrict, CoroutineDispatcher dispatcher, Initializer block, SuspendLambda completion) {
        // The continuation wraps the intercepted completion, so a resume goes through the
        // completion's dispatcher.
        CancellableContinuation cont = new CancellableContinuation(1, ViewModelScopes.intercepted(completion));
        cont.initCancellability();
        AwaitObserver observer = new AwaitObserver(lifecycle, cont, block);
        // With onStrict, the observer is not added here but handed to dispatcher in a DeferredTask
        // for the main context; otherwise it is registered on the lifecycle at once.
        if (onStrict) {
            DeferredTask task = new DeferredTask(new LifecycleHandle(lifecycle), observer, 0);
            dispatcher.dispatch(DispatchContexts.MAIN, task);
        } else {
            lifecycle.addObserver(observer);
        }

        // The cancellation handler gets the same dispatcher, lifecycle and observer used for
        // registration. It is installed before getResult, which returns the suspended marker or a
        // value already delivered.
        cont.invokeOnCancellation(new CompletionHandler(dispatcher, lifecycle, observer));
        Object result = cont.getResult();

        return result;
    }

    /**
     * With mode true any failure is rethrown; with mode false, a JobCancellation owned by receiver
     * hands back the block's own outcome instead.
     */
    public static final Object runSafely(CoroutineHelper receiver, boolean mode, Object value, SuspendFunction2 block) {
        try {
            Object result;
            try {
                // Keeps the compiler from rejecting the ResumeFailure handler below.
                if (false) {
                    throw (ResumeFailure) null;
                }
                // Blocks that are not ContinuationImpl are started through
                // startUninterceptedOrReturn, while ContinuationImpl blocks are checked to take
                // two arguments and invoked directly.
                if (!(block instanceof ContinuationImpl)) {
                    result = ViewModelScopes.startUninterceptedOrReturn(block, value, receiver);
                } else {
                    CoroutineScopes.checkArity(2, block);
                    result = block.invoke(value, receiver);
                }
            } catch (ResumeFailure failure) {
                // A ResumeFailure completes receiver with the failure at once and skips
                // tryComplete.
                Throwable cause = failure.cause;
                receiver.completeWithFailure(new Failure(cause, false));
                throw cause;
            } catch (Throwable e) {
                // Any other throwable becomes the block's failed outcome and goes through
                // tryComplete like a value.
                result = new Failure(e, false);
            }

            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result == suspended) {
                return suspended;
            } else {
                Object state = receiver.tryComplete(result);
                // RETRY_MARKER means receiver still waits for children, so the caller sees a
                // suspension.
                if (state == ValueHelpers.RETRY_MARKER) {
                    return suspended;
                } else {
                    // finish runs only once a final state exists, before that state is returned or
                    // thrown.
                    receiver.finish();
                    if (!(state instanceof Failure)) {
                        return ValueHelpers.unwrap(state);
                    } else if (mode) {
                        throw ((Failure)state).cause;
                    } else {
                        Throwable exception = ((Failure)state).cause;
                        JobCancellation cancellation = exception instanceof JobCancellation ? ((JobCancellation)exception) : null;
                        // A cancellation raised by this very coroutine hands back the block's own outcome.
                        if (cancellation != null && cancellation.owner == receiver) {
                            if (result instanceof Failure) {
                                throw ((Failure)result).cause;
                            } else {
                                return result;
                            }
                        }

                        throw ((Failure)state).cause;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throw above ends up here and leaves unchanged through sneakyThrow, which lets
            // checked throwables escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
