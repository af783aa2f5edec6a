/*
 * Writes the holder's map of values into a bundle when the owner's saved state is collected. Each
 * entry is stored under its key, as serializable or parcelable.
 */
package unnamed;

/** Saves the holder's values when the owner's state is saved. */
public class SavedStateCallback implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final MultiStateHolder holder;

    public SavedStateCallback(int kind, MultiStateHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public android.os.Bundle saveState() {
        android.os.Bundle bundle = new android.os.Bundle();
        // holder.first is read as a map whose keys are strings; each key becomes the bundle key.
        for (Object entry : ((java.util.Map) holder.first).entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            Object value = e.getValue();
            // Serializable is tested first, so a value that is also Parcelable is stored as
            // serializable; null values and values of neither kind are left out.
            if (value instanceof java.io.Serializable) {
                bundle.putSerializable((String) e.getKey(), (java.io.Serializable) value);
            } else if (value instanceof android.os.Parcelable) {
                bundle.putParcelable((String) e.getKey(), (android.os.Parcelable) value);
            }
        }
        return bundle;
    }
}
