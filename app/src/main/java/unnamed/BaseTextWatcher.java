package unnamed;

import com.google.android.material.internal.TextWatcherAdapter;

/** Base of the text watchers; every callback is optional. */
public abstract class BaseTextWatcher extends TextWatcherAdapter {
}
