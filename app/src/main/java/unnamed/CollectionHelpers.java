package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Collection helpers shared by the screens. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size when it is known (a collection), otherwise the given default. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> List<T> listOf(T[] items) {
        return items.length > 0 ? new ArrayList<>(Arrays.asList(items)) : new ArrayList<>();
    }

    /**
     * Joins the items with separator, between prefix and postfix (null means none), each written
     * through transform when one is given. mask tells which arguments were left at their default.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1<Object, ? extends CharSequence> transform, int mask) {
        StringBuilder out = new StringBuilder();
        if (prefix != null) {
            out.append(prefix);
        }
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator != null ? separator : ", ");
            }
            first = false;
            out.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        if (postfix != null) {
            out.append(postfix);
        }
        return out.toString();
    }

    /** The numbers as a double array, in order. */
    public static double[] toDoubleArray(Collection<? extends Number> numbers) {
        double[] array = new double[numbers.size()];
        int i = 0;
        for (Number number : numbers) {
            array[i++] = number.doubleValue();
        }
        return array;
    }
}
