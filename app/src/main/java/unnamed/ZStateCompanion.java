package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 12 collects the database callbacks met while a database is set up against a placeholder
 * manager, so the manager can run them once the real one exists.
 */
public final class ZStateCompanion {
    public final int kind;
    public final ConnectionManager manager;
    public final List<Object> collected = new ArrayList<>();

    public ZStateCompanion(int kind, ConnectionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    public void accept(Object callback) {
        if (this.kind != 12) {
            throw new IllegalStateException("Kind " + this.kind + " takes no callbacks");
        }
        this.collected.add(callback);
    }
}
