/*
 * Defers building the real open helper until a database is first requested, keeping the
 * write-ahead-logging flag meanwhile and forwarding it once the helper exists; both database
 * getters go through the same lazily created helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The open helper a database is built with. The helper that really opens the file is made on
 * first use (FactoryDispatcher kind 6), with the write-ahead-logging choice made before then.
 */
public final class FrameworkOpenHelper extends OpenHelper implements DelegatingHelper {
    public final Context context;
    public final String name;
    public final HelperCallback callback;
    public boolean writeAheadLogging;
    private OpenHelper delegate;

    public FrameworkOpenHelper(Context context, String name, HelperCallback callback) {
        super(context, name, new ViewBindingAdapter(13), callback);
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public synchronized OpenHelper getDelegate() {
        // The method is synchronized, so concurrent first calls build only one helper.
        if (this.delegate == null) {
            this.delegate = (OpenHelper) new FactoryDispatcher(6, this).create();
        }
        return this.delegate;
    }

    @Override
    public synchronized void setWriteAheadLoggingEnabled(boolean enabled) {
        // Stored even after the helper exists, so the field always holds the last choice.
        this.writeAheadLogging = enabled;
        if (this.delegate != null) {
            this.delegate.setWriteAheadLoggingEnabled(enabled);
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return getDelegate().getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return getDelegate().getReadableDatabase();
    }

    @Override
    public synchronized void close() {
        // Closing before any database was requested creates no helper and does nothing.
        if (this.delegate != null) {
            this.delegate.close();
        }
    }
}
