/*
 * Ties one key of a result registry to a lifecycle. On ON_START it registers the callback and
 * codec under the key and delivers any result already stored for it. On ON_STOP it removes the
 * callback, and on ON_DESTROY it unregisters the key.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

final public class RegistryLifecycleObserver implements LifecycleEventObserver {
    
    public final String key;
    public final ResultCallback callback;
    public final CoroutineScopes codec;
    public final ResultRegistry owner;
    
    public RegistryLifecycleObserver(ResultRegistry owner, String str, ResultCallback callback, CoroutineScopes codec) {
        
        super();
        this.owner = owner;
        this.key = str;
        this.callback = callback;
        this.codec = codec;
    }

    @Override
    final public void onStateChanged(AppLifecycleOwner source, LifecycleEvent event) {
        ResultRegistry registry = this.owner;
        Map c = registry.keyToCallback;
        LifecycleEvent event2 = LifecycleEvent.ON_START;
        String key = this.key;
        if (event2 == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap linkedHashMap = registry.parsedPendingResults;
            c.put(key, new CallbackAndContract(this.callback, this.codec));
            // Two stores are drained in turn. An already parsed result is passed on as is, then a
            // raw ResultRecord from the bundle goes through the codec's parseResult with its data
            // and resultCode. Each is removed before the callback runs, so it is delivered only
            // once.
            if (linkedHashMap.containsKey(key)) {
                Object remove = linkedHashMap.get(key);
                linkedHashMap.remove(key);
                this.callback.onActivityResult(remove);
            }
            ResultRecord activityResult = (ResultRecord) BundleHelper.getParcelable(bundle, key);
            if (activityResult != null) {
                bundle.remove(key);
                int i = activityResult.resultCode;
                this.callback.onActivityResult(this.codec.parseResult(activityResult.data, i));
            }
        } else {
            // ON_STOP only drops the callback, and the key stays registered until ON_DESTROY. Any
            // other event does nothing.
            if (LifecycleEvent.ON_STOP == event) {
                c.remove(key);
            } else {
                if (LifecycleEvent.ON_DESTROY == event) {
                    registry.unregister(key);
                }
            }
        }
    }
}
