/*
 * Lets a MutablePreferences be used through the read-only Preferences type, so code that accepts
 * Preferences can also be given the pending edit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Map;

/**
 * The preferences being changed inside one DataStore edit: reads see the pending values, and
 * {@link #set} changes the underlying MutablePreferences.
 */
public final class PreferencesEditor extends Preferences {
    public final MutablePreferences preferences;

    public PreferencesEditor(MutablePreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The write goes into the wrapped MutablePreferences at once, so a later get on this editor
     * returns the new value.
     */
    public <T> void set(Preferences.Key<T> key, T value) {
        preferences.set(key, value);
    }

    public <T> void remove(Preferences.Key<T> key) {
        preferences.remove(key);
    }

    @Override
    public <T> boolean contains(Preferences.Key<T> key) {
        return preferences.contains(key);
    }

    @Override
    public <T> T get(Preferences.Key<T> key) {
        return preferences.get(key);
    }

    /**
     * The map view and the text form also come from the wrapped preferences, including any unsaved
     * changes.
     */
    @Override
    public Map<Preferences.Key<?>, Object> asMap() {
        return preferences.asMap();
    }

    @Override
    public String toString() {
        return preferences.toString();
    }
}
