package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Base of the certificate chain cleaners, and the coroutine start-up helpers and the int search
 * the library code shares.
 */
public abstract class ViewModelScopes {

    /** The chain from the server's certificate up to a trusted root, for hostname. */
    public abstract List clean(List chain, String hostname);

    /** completion wrapped by its context's dispatcher, so that resuming it dispatches. */
    public static Continuation intercepted(Continuation completion) {
        return IntrinsicsKt.intercepted(completion);
    }

    /** The same for a continuation of the app's runtime, seen from kotlin through a bridge. */
    public static Continuation intercepted(unnamed.Continuation completion) {
        return IntrinsicsKt.intercepted(ContinuationBridge.of(completion));
    }

    /**
     * Runs block with value as its receiver in the calling thread, completing into completion;
     * returns its value, or the suspension marker when it suspended.
     */
    @SuppressWarnings("unchecked")
    public static Object startUninterceptedOrReturn(Function2 block, Object value, Continuation completion) {
        Function2<Object, Continuation<Object>, Object> body = (Function2<Object, Continuation<Object>, Object>) block;
        return body.invoke(value, (Continuation<Object>) completion);
    }

    /**
     * Binary search of key among the first size entries of the ascending keys: its index, or the
     * bitwise complement of where it would be inserted.
     */
    public static int binarySearch(int size, int key, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = keys[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
