/*
 * Calls the target's onPause for every broadcast it receives; neither the context nor the intent
 * is read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
	public ActionReceiver(final MenuReceiverHelper target) {
		this.target = target;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		target.onPause();
	}

	public final MenuReceiverHelper target;

}
