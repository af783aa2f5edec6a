package unnamed;

/** The preferences being edited in one DataStore edit: values are put or removed by key. */
public final class FileListing {
    public final androidx.datastore.preferences.core.MutablePreferences preferences;

    public FileListing(androidx.datastore.preferences.core.MutablePreferences preferences) {
        this.preferences = preferences;
    }

    public void put(androidx.datastore.preferences.core.Preferences.Key key, Object value) {
        preferences.set(key, value);
    }

    public void remove(androidx.datastore.preferences.core.Preferences.Key key) {
        preferences.remove(key);
    }
}
