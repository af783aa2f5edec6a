package unnamed;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the compiled suspend bodies and of the rules loader. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** Rethrows the failure a continuation was resumed with; a plain value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            Throwable failure = ((kotlin.Result.Failure) result).exception;
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            if (failure instanceof Error) {
                throw (Error) failure;
            }
            throw new IllegalStateException(failure);
        }
    }

    /** The time from start to end, in the largest unit that fits (see {@link TimeSpan#between}). */
    public static TimeSpan spanBetween(Instant start, Instant end) {
        return TimeSpan.between(start, end);
    }

    /** Normalisation rules by their language, in list order; a repeated language keeps the last. */
    public static LinkedHashMap<String, AddressInfo> toMap(List<AddressInfo> rules) {
        LinkedHashMap<String, AddressInfo> map = new LinkedHashMap<>();
        for (AddressInfo info : rules) {
            map.put(info.getLanguage(), info);
        }
        return map;
    }
}
