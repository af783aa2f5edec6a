package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Makes the jobs of long-lived scopes. */
public final class JobFactory {

    private JobFactory() {
    }

    /** A supervisor job: one failed child does not cancel the others. */
    public static CompletableJob create() {
        return SupervisorKt.SupervisorJob(null);
    }
}
