package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Tells observers that tables changed: each write calls {@link #notifyChanged} with the tables it
 * touched, and {@link #versions} publishes a version number per table that grows with each change,
 * so a query flow re-runs when its table's version moves.
 */
public final class ChangeTracker {
    public final TriggerTracker triggers;
    public final Object syncLock = new Object();
    private final MutableStateFlow<Map<String, Long>> tableVersions = StateFlowKt.MutableStateFlow(Collections.<String, Long>emptyMap());

    public ChangeTracker(TriggerTracker triggers) {
        this.triggers = triggers;
    }

    public StateFlow<Map<String, Long>> versions() {
        return tableVersions;
    }

    public void notifyChanged(String... tables) {
        synchronized (syncLock) {
            Map<String, Long> next = new HashMap<>(tableVersions.getValue());
            for (String table : tables) {
                Long version = next.get(table);
                next.put(table, version == null ? 1L : version + 1L);
            }
            tableVersions.setValue(Collections.unmodifiableMap(next));
        }
    }
}
