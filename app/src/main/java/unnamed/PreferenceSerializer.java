/*
 * Adapts DataStore's preferences serializer to the OkioSerializer interface by passing each call
 * straight through to it.
 */
package unnamed;

import androidx.datastore.core.okio.OkioSerializer;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesSerializer;

import kotlin.coroutines.Continuation;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Reads and writes a preferences file in DataStore's own format; kind 9 is the preferences
 * format, the only one there is, and DataStore's serializer does the work.
 */
public final class PreferenceSerializer implements OkioSerializer<Preferences> {
    public final int kind;

    public PreferenceSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Preferences getDefaultValue() {
        return PreferencesSerializer.INSTANCE.getDefaultValue();
    }

    /**
     * Returns whatever the delegate returns, which may be the coroutine suspension marker rather
     * than a Preferences; this is why the return type is Object.
     */
    @Override
    public Object readFrom(BufferedSource source, Continuation<? super Preferences> continuation) {
        try {
            return PreferencesSerializer.INSTANCE.readFrom(source, continuation);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public Object writeTo(Preferences value, BufferedSink sink, Continuation<? super kotlin.Unit> continuation) {
        try {
            return PreferencesSerializer.INSTANCE.writeTo(value, sink, continuation);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
