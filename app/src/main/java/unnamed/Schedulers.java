package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The kotlinx dispatchers the Kotlin data classes switch to. */
public final class Schedulers {
    /** For blocking input and output. */
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    /** For computation. */
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    private Schedulers() {
    }
}
