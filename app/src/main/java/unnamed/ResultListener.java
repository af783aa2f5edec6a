/*
 * Forwards each fragment result to the hand-over callback given at construction, passing on only
 * the bundle; neither the request key nor kind changes what happens.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** Hands a fragment result to the leg hand-over (kind 0). */
public final class ResultListener implements FragmentResultListener {
    public final HandoverCallback handover;
    public final int kind;

    public ResultListener(HandoverCallback handover, int kind) {
        this.handover = handover;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        handover.onResult(result);
    }
}
