package io.github.dorlaria.rouelibre.data.local;

import unnamed.ChangeTracker;
import unnamed.SqlDatabase;
import unnamed.StationDao_Impl;
import unnamed.StationDbCallback;
import unnamed.TriggerTracker;

/**
 * The stations database as built: its schema is {@link StationDbCallback}, its change tracker
 * records changes of the station and station_availability tables, and its DAO is created once.
 */
public final class StationDatabase_Impl extends StationDatabase {
    private final ChangeTracker tracker = new ChangeTracker(new TriggerTracker(true));
    private volatile StationDao dao;

    @Override
    public SqlDatabase createOpenHelper() {
        return new StationDbCallback(this);
    }

    @Override
    public Object createInvalidationTracker() {
        return tracker;
    }

    public ChangeTracker getTracker() {
        return tracker;
    }

    @Override
    public StationDao stationDao() {
        StationDao current = dao;
        if (current == null) {
            synchronized (this) {
                current = dao;
                if (current == null) {
                    current = new StationDao_Impl(this);
                    dao = current;
                }
            }
        }
        return current;
    }
}
