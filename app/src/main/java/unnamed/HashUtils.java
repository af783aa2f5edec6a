/*
 * Static helpers covering several areas. Name lookups turn small 1-based int codes into constant
 * names, and applyState removes, shows or hides a view inside a container. There are string
 * helpers for camel-case splitting, capitalising and concatenation, int hash-combining steps, and
 * two routines that release a resource according to its runtime type. The lookups, applyState and
 * ordinalMinusOne share a convention in which codes start at 1. No state is kept apart from the
 * constant ORDINALS table, which is only ever copied from.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class HashUtils {
    /**
     * Holds 1 through 10, so copyOrdinals can hand out a prefix of up to ten entries.
     */
    public static final int[] ORDINALS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    /**
     * Codes 1 to 4 name the states. Any other code, 0 included, returns the four-letter string
     * "null" rather than a null reference.
     */
    public static String stateName(final int n) {
        switch (n) {
            default: {
                return "null";
            }
            case 1: {
                return "REMOVED";
            }
            case 2: {
                return "VISIBLE";
            }
            case 3: {
                return "GONE";
            }
            case 4: {
                return "INVISIBLE";
            }
        }
    }

    /**
     * The ordinals, counted from 1, of an enum with n values; only its length is read by the
     * switch maps.
     */
    public static int[] enumValues(final int n) {
        return copyOrdinals(n);
    }

    /**
     * Copies the first n entries, so n = 3 gives {1, 2, 3}. An n above 10 makes arraycopy throw
     * IndexOutOfBoundsException, and a negative n fails at the allocation with
     * NegativeArraySizeException.
     */
    public static int[] copyOrdinals(final int n) {
        final int[] copy = new int[n];
        System.arraycopy(ORDINALS, 0, copy, 0, n);
        return copy;
    }

    /**
     * stateCode is 1-based, in the same order as stateName: 1 removes the view from its parent, 2 shows
     * it, 3 sets GONE and 4 sets INVISIBLE. 0 throws through ordinalMinusOne, and larger codes
     * change nothing.
     */
    public static final void applyState(final int stateCode, final View view, final ViewGroup viewGroup) {
        // These getClass calls act as null checks, so a null view or container throws
        // NullPointerException before anything is logged or changed.
        view.getClass();
        viewGroup.getClass();
        // Level 2 is Log.VERBOSE, so these messages appear only when FragmentManager's verbose
        // logging is on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state");
        }
        switch (ordinalMinusOne(stateCode)) {
            case 0: {
                final ViewParent parent = view.getParent();
                // Only a ViewGroup parent can remove the view. With no parent, or a parent of
                // another type, this case does nothing.
                final ViewGroup vg = (parent instanceof ViewGroup) ? ((ViewGroup)parent) : null;
                if (vg != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + vg);
                    }
                    vg.removeView(view);
                    break;
                }
                break;
            }
            case 1: {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                final ViewParent parent = view.getParent();
                // The view is added to viewGroup only when it has no ViewGroup parent, because
                // addView throws IllegalStateException for a view that already has one. A view
                // held by another container stays there and is just made visible.
                if (((parent instanceof ViewGroup) ? ((ViewGroup)parent) : null) == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + viewGroup);
                    }
                    viewGroup.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            }
            case 3: {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Puts sep before every upper-case character except one that would start the output, and keeps
     * the case unchanged. For example ("stationCount", '_') gives "station_Count" and ("ABc", '_')
     * gives "A_Bc".
     */
    public static String splitCamelCase(final String s, final char sep) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0, length = s.length(); i < length; ++i) {
            final char c = s.charAt(i);
            if (Character.isUpperCase(c) && sb.length() != 0) {
                sb.append(sep);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    // Upper-cases the first letter of the string unless it already is upper case.
    public static String capitalize(final String s) {
        // Scans to the first letter and keeps any leading non-letters, so "1abc" becomes "1Abc". A
        // string whose first letter is already upper case leaves through the break unchanged, and
        // a string with no letters is returned as is.
        for (int i = 0, length = s.length(); i < length; ++i) {
            final char c = s.charAt(i);
            if (Character.isLetter(c)) {
                if (!Character.isUpperCase(c)) {
                    final char upperCase = Character.toUpperCase(c);
                    if (i == 0) {
                        return upperCase + s.substring(1);
                    }
                    // For a letter after position 0, splices the upper-case character between the
                    // untouched prefix and the rest of the string.
                    return new StringBuilder(s.substring(0, i)).append(upperCase).append(s.substring(i + 1)).toString();
                }
                break;
            }
        }
        return s;
    }

    /**
     * Computes (value - offset) * scale + shift. For example, (5, 3, 2, 1) gives 5.
     */
    public static float lerp(final float value, final float offset, final float scale, final float shift) {
        return (value - offset) * scale + shift;
    }

    /**
     * Integer.hashCode returns the value itself, so this is (value + hash) * multiplier in
     * wrapping int arithmetic; (2, 3, 31) gives 155. The parameter order differs from the String
     * and boolean versions, which take hash and multiplier first.
     */
    public static int combineHashInt(final int value, final int hash, final int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * For example (0, 31, "a") gives 31 * 97 = 3007; a null string throws NullPointerException.
     */
    public static int combineHashString(final int hash, final int multiplier, final String s) {
        return multiplier * (hash + s.hashCode());
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (0, 31, true) gives 38161.
     */
    public static int combineHashBoolean(final int hash, final int multiplier, final boolean b) {
        return multiplier * (hash + Boolean.hashCode(b));
    }

    /**
     * The getClass call rejects a null provider with NullPointerException before the lookup.
     */
    public static ViewModel provideViewModel(final ViewModelProvider provider, final Class clazz) {
        provider.getClass();
        return provider.get(clazz);
    }

    /**
     * Reading element n throws IndexOutOfBoundsException when n is out of range, or
     * NullPointerException when the element is null. Otherwise it returns a new exception without
     * throwing it, leaving the throw to the caller.
     */
    public static ClassCastException castFailureAt(final int n, final ArrayList list) {
        list.get(n).getClass();
        return new ClassCastException();
    }

    /**
     * Works like castFailureAt but consumes one element, so the iterator has moved on afterwards.
     */
    public static ClassCastException castFailureNext(final Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Counts from the end starting at 1: n = 1 gives the last element, and n = 0 asks for index
     * size and throws.
     */
    public static Object getFromEnd(final int n, final ArrayList list) {
        return list.get(list.size() - n);
    }

    /**
     * For example (1, 2, "a=", ", b=") gives "a=1, b=2".
     */
    public static String concatIntsAndStrings(final int first, final int second, final String prefix, final String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    /**
     * The string comes first and the number after it, the reverse of the parameter order: (7,
     * "n=") gives "n=7".
     */
    public static String concatIntAndString(final int n, final String str) {
        return new StringBuilder(str).append(n).toString();
    }

    public static String concatIntStrings(final int number, final String prefix, final String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatWithObject(final String prefix, final Object obj, final String suffix) {
        return new StringBuilder(prefix).append(obj).append(suffix).toString();
    }

    public static String concatThree(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
     * contents rather than just the two parts.
     */
    public static String appendTwo(final StringBuilder sb, final String first, final String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder newBuilderIntStrings(final int number, final String prefix, final String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderStrings(final String first, final String second, final String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Dispatches by runtime type in a fixed order. AutoCloseable is tried first, so anything that
     * is also an ExecutorService or another listed type is closed through close(). Exceptions from
     * close propagate, and a type that matches no branch throws IllegalArgumentException.
     */
    public static void closeQuietly(final ManagedResource managedResource) throws Exception {
        if (managedResource instanceof AutoCloseable) {
            managedResource.close();
            return;
        }
        if (!(managedResource instanceof ExecutorService)) {
            if (managedResource instanceof TypedArray) {
                ((TypedArray)managedResource).recycle();
                return;
            }
            if (managedResource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever)managedResource).release();
                return;
            }
            if ((Object)managedResource instanceof MediaDrm) {
                ((MediaDrm)(Object)managedResource).release();
                return;
            }
            throw new IllegalArgumentException();
        }
        final ExecutorService executorService = (ExecutorService)managedResource;
        // The shared common pool is returned from untouched, so this call ends at once for it.
        if (executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executorService.isTerminated();
        if (!terminated) {
            executorService.shutdown();
            // set once the wait was interrupted; the interrupt is restored afterwards
            int n = 0;
            while (!terminated) {
                try {
                    // Waits in one-day slices until the executor reports termination; there is no
                    // overall time limit.
                    terminated = executorService.awaitTermination((long)1, TimeUnit.DAYS);
                }
                catch (final InterruptedException ex) {
                    if (n != 0) {
                        continue;
                    }
                    // The first interrupt escalates to shutdownNow so that running tasks are
                    // interrupted. Later interrupts only continue the wait.
                    executorService.shutdownNow();
                    n = 1;
                    continue;
                }
            }
            if (n != 0) {
                // Catching InterruptedException cleared the thread's interrupt status, so it is
                // set again once the executor has terminated.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Follows the same order and shutdown logic as closeQuietly. A non-null argument always takes
     * the close() branch, while null fails every instanceof test and ends in
     * IllegalArgumentException.
     */
    public static void closeResource(final AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (!(autoCloseable instanceof ExecutorService)) {
            if (autoCloseable instanceof TypedArray) {
                ((TypedArray)autoCloseable).recycle();
                return;
            }
            if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever)autoCloseable).release();
                return;
            }
            if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm)autoCloseable).release();
                return;
            }
            throw new IllegalArgumentException();
        }
        final ExecutorService executorService = (ExecutorService)autoCloseable;
        if (executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean b = executorService.isTerminated();
        if (!b) {
            executorService.shutdown();
            int n = 0;
            while (!b) {
                try {
                    b = executorService.awaitTermination((long)1, TimeUnit.DAYS);
                }
                catch (final InterruptedException pool) {
                    if (n != 0) {
                        continue;
                    }
                    executorService.shutdownNow();
                    n = 1;
                    continue;
                }
            }
            if (n != 0) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A null argument returns at once; any other value goes on to Preconditions.throwIllegalState.
     */
    public static void requireNull(final Object o) {
        if (o == null) {
            return;
        }
        Preconditions.throwIllegalState();
    }

    /**
     * Codes 1 to 9 return names. Any other code reaches throw null, which raises
     * NullPointerException instead of returning a name.
     */
    public static String constraintSideName(final int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 1: {
                return "NONE";
            }
            case 2: {
                return "LEFT";
            }
            case 3: {
                return "TOP";
            }
            case 4: {
                return "RIGHT";
            }
            case 5: {
                return "BOTTOM";
            }
            case 6: {
                return "BASELINE";
            }
            case 7: {
                return "CENTER";
            }
            case 8: {
                return "CENTER_X";
            }
            case 9: {
                return "CENTER_Y";
            }
        }
    }

    /**
     * 0 raises NullPointerException through throw null. Every other value is shifted down by one,
     * so 1 becomes case 0 and a negative input passes through as a smaller negative.
     */
    public static int ordinalMinusOne(final int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * Codes 1 to 10 name the tokens in order; any other code returns the string "null".
     */
    public static String jsonTokenName(final int i) {
        switch (i) {
            default: {
                return "null";
            }
            case 1: {
                return "BEGIN_ARRAY";
            }
            case 2: {
                return "END_ARRAY";
            }
            case 3: {
                return "BEGIN_OBJECT";
            }
            case 4: {
                return "END_OBJECT";
            }
            case 5: {
                return "NAME";
            }
            case 6: {
                return "STRING";
            }
            case 7: {
                return "NUMBER";
            }
            case 8: {
                return "BOOLEAN";
            }
            case 9: {
                return "NULL";
            }
            case 10: {
                return "END_DOCUMENT";
            }
        }
    }

    /**
     * Codes 1 to 3 return names; any other code returns the string "null".
     */
    public static String transitionTypeName(final int i) {
        switch (i) {
            default: {
                return "null";
            }
            case 1: {
                return "NONE";
            }
            case 2: {
                return "ADDING";
            }
            case 3: {
                return "REMOVING";
            }
        }
    }

    /** first + a + second + b, e.g. "index for key: 2, returned index for value: 5". */
    public static String formatPair(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** The error for reading index of list, naming the index and the list's size. */
    public static IndexOutOfBoundsException indexOutOfBounds(int index, java.util.List list) {
        return new IndexOutOfBoundsException("Index: " + index + ", Size: " + list.size());
    }

    // The same helpers under the names other classes call them by.
    public static int combineHash(final int hash, final int multiplier, final String s) {
        return combineHashString(hash, multiplier, s);
    }

    public static int combine(final int hash, final int multiplier, final String s) {
        return combineHashString(hash, multiplier, s);
    }

    /**
     * Both int aliases keep combineHashInt's order with value first, unlike combine and
     * combineHash, which take the hash first.
     */
    public static int hashInt(final int value, final int hash, final int multiplier) {
        return combineHashInt(value, hash, multiplier);
    }

    public static int mixHash(final int value, final int hash, final int multiplier) {
        return combineHashInt(value, hash, multiplier);
    }

    /**
     * Like appendTwo, this leaves the appended text in the caller's builder.
     */
    public static String appendTail(final StringBuilder sb, final String first, final String second) {
        return appendTwo(sb, first, second);
    }

    /**
     * Places the number between prefix and suffix: (3, "x", "y") gives "x3y".
     */
    public static String formatValue(final int number, final String prefix, final String suffix) {
        return concatIntStrings(number, prefix, suffix);
    }
}
