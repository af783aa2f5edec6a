package unnamed;

import java.util.Collections;

import kotlinx.coroutines.Dispatchers;

/** The app's settings store ("settings", in files/datastore/settings.preferences_pb). */
public final class PreferencesHolder {
    /** No migrations: the store has had one format since the first version. */
    public static final SingletonHolder INSTANCE = new SingletonHolder(new StoreSpec("settings"), context -> Collections.emptyList(),
            Scopes.create(Dispatchers.getIO().plus(JobFactory.create())));

    /** The delegated Context.dataStore property the store is reached through. */
    public static final DelegatedProperty[] PROPERTIES = {
            new DelegatedProperty("dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};

    private PreferencesHolder() {
    }
}
