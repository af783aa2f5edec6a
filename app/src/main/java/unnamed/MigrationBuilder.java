package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The migrations a database knows, keyed by start version and then by end version. A later
 * migration for the same two versions replaces an earlier one.
 */
public final class MigrationBuilder {
    /** How many migrations were added; kept for diagnostics. */
    public int count;
    public final LinkedHashMap<Integer, TreeMap<Integer, Migration>> migrations = new LinkedHashMap<>();

    public MigrationBuilder(int expectedCount) {
        this.count = 0;
        // expectedCount is only a sizing hint for the caller's loop; the map grows as needed.
        if (expectedCount < 0) {
            throw new IllegalArgumentException("expectedCount < 0: " + expectedCount);
        }
    }

    public void add(Migration migration) {
        TreeMap<Integer, Migration> targets = this.migrations.get(migration.startVersion);
        if (targets == null) {
            targets = new TreeMap<>();
            this.migrations.put(migration.startVersion, targets);
        }
        targets.put(migration.endVersion, migration);
        this.count++;
    }

    /**
     * The chain of migrations from start to end (upwards or downwards), always taking the
     * farthest step that does not overshoot; null when no chain exists, empty when start == end.
     */
    public List<Migration> findPath(int start, int end) {
        List<Migration> path = new ArrayList<>();
        if (start == end) {
            return path;
        }
        boolean upgrade = end > start;
        int current = start;
        while (upgrade ? current < end : current > end) {
            TreeMap<Integer, Migration> targets = this.migrations.get(current);
            if (targets == null) {
                return null;
            }
            Migration step = null;
            for (Map.Entry<Integer, Migration> entry : (upgrade ? targets.descendingMap() : targets).entrySet()) {
                int target = entry.getKey();
                boolean fits = upgrade ? target > current && target <= end : target < current && target >= end;
                if (fits) {
                    step = entry.getValue();
                    break;
                }
            }
            if (step == null) {
                return null;
            }
            path.add(step);
            current = step.endVersion;
        }
        return path;
    }
}
