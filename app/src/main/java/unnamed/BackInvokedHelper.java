/*
 * Thin wrappers over the platform back-invocation API that find a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister that callback.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedHelper {
	public static OnBackInvokedDispatcher findDispatcher(View view) {
		return view.findOnBackInvokedDispatcher();
	}

	public static OnBackInvokedCallback createCallback(Runnable onBackInvoked) {
		// A null Runnable throws NullPointerException here, before any callback exists.
		Objects.requireNonNull(onBackInvoked);
		return new RunnableCallback(3, onBackInvoked);
	}

	/**
	 * Both arguments are cast, so other types throw ClassCastException; 1000000 is passed as the
	 * registration priority.
	 */
	public static void registerCallback(Object dispatcher, Object callback) {
		((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
	}

	public static void unregisterCallback(Object dispatcher, Object callback) {
		((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
	}
}
