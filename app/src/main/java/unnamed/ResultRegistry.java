package unnamed;

/**
 * Keeps activity-result callbacks by key and request code. A result that arrives while no callback
 * is registered is kept until one is.
 */
public class ResultRegistry {
    public final java.util.Map<Integer, String> keys = new java.util.HashMap<>();
    public final java.util.Map<String, Integer> requestCodes = new java.util.HashMap<>();
    public final java.util.Map<String, CallbackEntry> entries = new java.util.HashMap<>();
    /** The same map as entries, under the name the lifecycle observer uses; its values are CallbackEntry. */
    public final java.util.Map keyToCallback = entries;
    public final java.util.List<String> pendingCallbacks = new java.util.ArrayList<>();
    public final java.util.LinkedHashMap<String, Object> results = new java.util.LinkedHashMap<>();
    /** The same map as results, under the name the lifecycle observer uses. */
    public final java.util.LinkedHashMap<String, Object> parsedPendingResults = results;
    public final android.os.Bundle pendingResults = new android.os.Bundle();
    private int nextRequestCode = 0x10000;

    /** Registers the callback under the key and returns the key's request code. */
    public int register(String key, CallbackEntry entry) {
        Integer code = requestCodes.get(key);
        if (code == null) {
            code = nextRequestCode++;
            requestCodes.put(key, code);
            keys.put(code, key);
        }
        entries.put(key, entry);
        if (results.containsKey(key)) {
            Object result = results.remove(key);
            entry.callback.onResult(result);
        }
        return code;
    }

    /** Marks the key as waiting for a result. */
    public void markLaunched(String key) {
        pendingCallbacks.add(key);
    }

    public void unregister(String key) {
        pendingCallbacks.remove(key);
        Integer code = requestCodes.remove(key);
        if (code != null) {
            keys.remove(code);
        }
        entries.remove(key);
        results.remove(key);
        pendingResults.remove(key);
    }

    /** Parses and delivers a result; false when no key has that request code. */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = entries.get(key);
        if (entry == null || entry.callback == null || !pendingCallbacks.contains(key)) {
            results.remove(key);
            pendingResults.putParcelable(key, new ResultRecord(resultCode, data));
            return true;
        }
        pendingCallbacks.remove(key);
        entry.callback.onResult(entry.contract instanceof androidx.activity.result.contract.ActivityResultContract
                ? ((androidx.activity.result.contract.ActivityResultContract) entry.contract).parseResult(resultCode, data)
                : new ResultRecord(resultCode, data));
        return true;
    }
}
