package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Formatter;

import io.github.dorlaria.rouelibre.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

/**
 * Shared helpers for coroutine contexts (the default behaviour of a single context element, and
 * joining two contexts), database transactions run from coroutines, and dataset display text.
 */
public final class ContextElementHelper {

    private ContextElementHelper() {
    }

    /** A single element holds only its own key. */
    public static ContextElementInterface get(ContextElementInterface element, ContextKeyType key) {
        return element.getKey().equals(key) ? element : null;
    }

    /** Removing its own key leaves nothing; any other key leaves the element as it is. */
    public static CoroutineContextType minusKey(ContextElementInterface element, ContextKeyType key) {
        return element.getKey().equals(key) ? EmptyContext.INSTANCE : element;
    }

    /** Adds context's elements to element; the empty context adds nothing. */
    public static CoroutineContextType plus(ContextElementInterface element, CoroutineContextType context) {
        return context == EmptyContext.INSTANCE ? element : (CoroutineContextType) context.fold(element, new BinaryDispatcher(1));
    }

    /**
     * The two contexts joined, second's elements replacing first's under the same key. The app's
     * own dispatchers (ContextValue) are turned into kotlinx dispatchers first.
     */
    public static CoroutineContext combine(Object first, Object second) {
        return toKotlin(first).plus(toKotlin(second));
    }

    /** A kotlinx context for a kotlinx context or for one of the app's dispatchers. */
    public static CoroutineContext toKotlin(Object context) {
        if (context instanceof CoroutineContext) {
            return (CoroutineContext) context;
        }
        if (context instanceof ExecutorDispatcher) {
            return ExecutorsKt.from(((ExecutorDispatcher) context).executor);
        }
        if (context instanceof ContextValue) {
            ContextValue dispatcher = (ContextValue) context;
            return ExecutorsKt.from((Executor) block -> dispatcher.dispatch(EmptyContext.INSTANCE, block));
        }
        throw new IllegalArgumentException("Not a coroutine context: " + context);
    }

    /** Rethrows the failure a resumed coroutine result carries; a plain value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Runs block inside a transaction of database on the calling thread; the transaction commits
     * when block returns without throwing, and the block's value is returned.
     */
    public static Object compatTransactionCoroutineExecute(BaseDatabase database, Function1 block, Continuation continuation) {
        SQLiteDatabase db = database.openConnection();
        db.beginTransaction();
        try {
            Object value = block.invoke(continuation);
            db.setTransactionSuccessful();
            return value;
        } finally {
            db.endTransaction();
        }
    }

    /** The title of a dataset kind, by the kind's name. */
    public static int kindTitle(Enum<?> kind) {
        switch (kind.name()) {
            case "Addresses":
                return R.string.dataset_kind_addresses;
            case "Tiles":
            case "Map":
                return R.string.dataset_kind_map;
            case "Routing":
                return R.string.dataset_kind_routing;
            default:
                return R.string.dataset_kind_other;
        }
    }

    /** A byte count as short readable text, e.g. "12 MB". */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }
}
