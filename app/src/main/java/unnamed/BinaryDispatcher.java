/*
 * Implements a two-argument function whose integer kind, fixed at construction, selects one of
 * thirteen behaviours in apply. Most kinds act as fold steps over coroutine-context elements:
 * joining their text, merging a context with an element, counting or finding thread-local
 * elements, and installing thread-local values. The counting, finding and installing kinds work
 * together: one pass counts the thread-local elements, and a later pass fills a ThreadLocalState
 * whose arrays must hold that many entries. Other kinds complete a store scope's job with a
 * failure, compare two values, or apply a chosen app locale. invoke simply forwards to apply.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Stateless apart from kind, so one instance can be shared; an unknown kind falls through to the
 * thread-local installing branch.
 */
public final class BinaryDispatcher implements SuspendFunction2 {
    public final int kind;

    public BinaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return apply(first, second);
    }

    @Override
    public final Object apply(Object first, Object second) {
        int kind = this.kind;
        Integer counted = null;
        Object found = null;
        switch (kind) {
            case 0: {
                String text = (String) first;
                ContextElementInterface element = (ContextElementInterface) second;
                text.getClass();
                element.getClass();
                // Joins element text with ", ": starting from "" and folding A then B gives "A",
                // then "A, B".
                return text.length() == 0 ? element.toString() : new StringBuilder(text).append(", ").append(element).toString();
            }
            case 1: {
                CoroutineContextType context = (CoroutineContextType) first;
                ContextElementInterface element = (ContextElementInterface) second;
                CoroutineContextType combined = element;
                context.getClass();
                combined.getClass();
                // Removing the element's key first means a later element with the same key
                // replaces the earlier one instead of duplicating it.
                CoroutineContextType remaining = context.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                // If nothing else remains, the result is the element alone.
                if (remaining != empty) {
                    // Keep the interceptor as the outermost element
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    DispatchInterceptor interceptor = (DispatchInterceptor) remaining.get(key);
                    if (interceptor == null) {
                        // With no interceptor present, the new element is simply wrapped around
                        // what remains.
                        combined = new JoinedContext(element, remaining);
                    } else {
                        CoroutineContextType rest = remaining.minusKey(key);
                        if (rest == empty) {
                            combined = new JoinedContext(interceptor, combined);
                        } else {
                            combined = new JoinedContext(interceptor, new JoinedContext(element, rest));
                        }
                    }
                }
                return combined;
            }
            case 2: {
                boolean flag = (Boolean) first;
                ContextElementInterface element = (ContextElementInterface) second;
                // Passes the flag through unchanged, whatever the element is.
                return flag;
            }
            case 3:
                return ((CoroutineContextType) first).plus((ContextElementInterface) second);
            case 4:
                return ((CoroutineContextType) first).plus((ContextElementInterface) second);
            case 5: {
                StoreScope scope = (StoreScope) first;
                Throwable error = (Throwable) second;
                scope.getClass();
                ResultJob completion = scope.completion;
                // A null error still completes the job as failed, using a cancellation exception
                // so callers waiting on the update are released.
                Throwable cause = error == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : error;
                completion.completeWithState(new FailedState(cause, false));
                return VoidResult.INSTANCE;
            }
            case 6:
                return ValueHelpers.areEqual(first, second);
            case 7: {
                Station station = (Station) first;
                Integer index = (Integer) second;
                index.intValue();
                station.getClass();
                return index;
            }
            case 8: {
                int count = (Integer) first;
                ContextElementInterface element = (ContextElementInterface) second;
                return count + 1;
            }
            case 9: {
                int position = (Integer) first;
                ((Bundle) second).getClass();
                // Position is one-based into the supported list, so 1 picks its first locale; 0 or
                // a position past the end gives null and selects the empty locale list.
                Locale locale = (Locale) ListLookup.getOrNull(SupportedLocales.list(), position - 1);
                AppLocaleList locales;
                if (locale == null) {
                    locales = AppLocaleList.EMPTY;
                } else {
                    Locale[] array = {locale};
                    AppLocaleList emptyLocales = AppLocaleList.EMPTY;
                    LocaleList list = new LocaleList(array);
                    locales = new AppLocaleList(new PlatformLocaleList(list));
                }
                SerialTaskExecutor executor = LocaleDelegate.serialExecutor;
                Objects.requireNonNull(locales);
                // On API 33 and above the platform locale manager stores the choice; if no manager
                // is returned, nothing is applied.
                if (Build.VERSION.SDK_INT >= 33) {
                    Object manager = LocaleDelegate.localeManager();
                    if (manager != null) {
                        LocaleManagerApi.setApplicationLocales(manager, LocaleListApi.forLanguageTags(locales.impl.localeList.toLanguageTags()));
                    }
                } else if (!locales.equals(LocaleDelegate.appLocales)) {
                    synchronized (LocaleDelegate.localesLock) {
                        LocaleDelegate.appLocales = locales;
                        LocaleDelegate.applyToAll();
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 10: {
                ContextElementInterface element = (ContextElementInterface) second;
                // Elements that are not thread-local elements leave the accumulator unchanged.
                if (element instanceof LocalValueElement) {
                    if (first instanceof Integer) {
                        counted = (Integer) first;
                        found = counted;
                    }
                    int count;
                    if (found != null) {
                        count = counted;
                    } else {
                        count = 1;
                    }
                    // An accumulator of 0 becomes the first matching element itself; a later match
                    // sees a non-Integer, counts it as 1 and gives 2, so two elements yield 2.
                    if (count == 0) {
                        first = element;
                    } else {
                        first = count + 1;
                    }
                }
                return first;
            }
            case 11: {
                LocalValueElement current = (LocalValueElement) first;
                ContextElementInterface element = (ContextElementInterface) second;
                // The first thread-local element found is kept; later ones are ignored.
                if (current != null) {
                    found = current;
                } else if (element instanceof LocalValueElement) {
                    found = (LocalValueElement) element;
                }
                return found;
            }
            default: {
                ThreadLocalState state = (ThreadLocalState) first;
                ContextElementInterface element = (ContextElementInterface) second;
                if (element instanceof LocalValueElement) {
                    LocalValueElement localElement = (LocalValueElement) element;
                    CoroutineContextType context = state.context;
                    ThreadLocal threadLocal = localElement.threadLocal;
                    // Remember the previous value before installing the element's value
                    Object previous = threadLocal.get();
                    threadLocal.set(localElement.value);
                    Object[] values = state.values;
                    int index = state.index;
                    // values and elements must have room for every thread-local element, or this
                    // write runs past the end of the arrays.
                    values[index] = previous;
                    LocalValueElement[] elements = state.elements;
                    state.index = index + 1;
                    elements[index] = localElement;
                }
                return state;
            }
        }
    }
}
