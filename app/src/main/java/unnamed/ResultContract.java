package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * What an activity is started for: kind 0 picks a document to import (input: the accepted MIME
 * types, result: its Uri or null), kind 1 asks for permissions (input: their names, result: a map
 * from name to granted).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract delegate;

    public ResultContract(int kind) {
        this.kind = kind;
        this.delegate = kind == 0 ? new ActivityResultContracts.OpenDocument() : new ActivityResultContracts.RequestMultiplePermissions();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return delegate.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
