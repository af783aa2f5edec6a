package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The dataset list's answer to its dialogs: kind 0 deletes the confirmed dataset kind
 * ("dataset-kind"), kind 1 downloads although the network is metered.
 */
public final class FragmentResultAction implements Function2<Object, Object, Object> {
    public final DatasetListFragment fragment;
    public final int kind;

    public FragmentResultAction(DatasetListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        Bundle bundle = (Bundle) result;
        if (kind == 0) {
            String name = bundle.getString("dataset-kind");
            if (name != null) {
                fragment.getViewModel().delete(CacheKey.valueOf(name));
            }
        } else {
            fragment.getViewModel().downloadAnyway();
        }
        return Unit.INSTANCE;
    }
}
