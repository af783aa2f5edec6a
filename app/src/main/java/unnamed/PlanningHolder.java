package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Shared by the activity's screens: the journey the detailed planning screen shows, set by the
 * journey screen just before it opens that screen.
 */
public final class PlanningHolder extends ViewModel {
    public PlanRequest request;
}
