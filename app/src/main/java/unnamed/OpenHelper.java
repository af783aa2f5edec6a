package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Android open helper of one database file: SQLite's create, upgrade, downgrade and open
 * events go to the callback, and the last opened database is kept in databaseRef.
 */
public class OpenHelper extends SQLiteOpenHelper {
    public final ViewBindingAdapter databaseRef;
    public final HelperCallback helperCallback;

    public OpenHelper(Context context, String name, ViewBindingAdapter databaseRef, HelperCallback callback) {
        super(context, name, null, callback.version);
        this.databaseRef = databaseRef;
        this.helperCallback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.helperCallback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.helperCallback.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.helperCallback.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        this.databaseRef.value = db;
        this.helperCallback.onOpen(db);
    }
}
