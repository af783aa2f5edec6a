package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;

/**
 * Hands a fragment result on to a two-argument function. Kind 0 passes the picked position
 * ("selected-index") and the bundle, as the language chooser sends them; kind 1 passes the request
 * key and the bundle.
 */
public final class LanguageResult implements FragmentResultListener {
    public final Function2 action;
    public final int kind;

    public LanguageResult(Function2 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind == 0) {
            action.invoke(result.getInt("selected-index", 0), result);
        } else {
            action.invoke(requestKey, result);
        }
    }
}
