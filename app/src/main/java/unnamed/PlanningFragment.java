/*
 * Builds the plan screen in code: a toolbar whose back arrow pops the parent back stack, above a
 * scrolling column of text lines. It takes the request from the PlanningHolder scoped to the
 * activity, so it shows whatever the journey screen stored there before opening this screen, and
 * chooses the lines by the plan's class.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import io.github.dorlaria.rouelibre.R;

/**
 * The detailed plan of the journey chosen on the journey screen (read from the activity's
 * PlanningHolder): one line per leg with where it goes and how long it takes.
 */
public final class PlanningFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // requireContext throws if the fragment is not attached, which cannot happen while its
        // view is being created.
        Context context = requireContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        MaterialToolbar toolbar = new MaterialToolbar(context);
        toolbar.setTitle(R.string.planning_title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.back);
        toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        column.addView(toolbar);
        ScrollView scroll = new ScrollView(context);
        LinearLayout legs = new LinearLayout(context);
        legs.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        legs.setPadding(padding, padding, padding, padding);
        scroll.addView(legs);
        // A height of 0 with weight 1 makes the scroll area fill the space left under the toolbar.
        column.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // A provider keyed on the activity returns the same holder instance that the journey
        // screen wrote to.
        PlanningHolder holder = new ViewModelProvider(requireActivity()).get(PlanningHolder.class);
        PlanRequest request = holder.request;
        // If any link in the chain is null, the screen still opens and shows a single "no plan"
        // line.
        if (request == null || request.journey == null || request.journey.plan == null) {
            addLine(legs, getString(R.string.no_plan));
            return column;
        }
        JourneyRequest journey = request.journey;
        JourneyPlan plan = journey.plan;
        // A station trip gives four lines: walk to the start station, ride to the end station,
        // walk to the destination, then the total from trip.summary.
        if (plan instanceof StationPlan) {
            StationJourney trip = ((StationPlan) plan).journey;
            addLine(legs, getString(R.string.leg_walk_to, trip.startStation.name, ListUtils.formatDuration(context, trip.walkToStation.duration)));
            addLine(legs, getString(R.string.leg_ride_to, trip.endStation.name, ListUtils.formatDuration(context, trip.rideLeg.duration)));
            addLine(legs, getString(R.string.leg_walk_to, journey.destination.label, ListUtils.formatDuration(context, trip.walkFromStation.duration)));
            addLine(legs, getString(R.string.leg_total, ListUtils.formatDuration(context, trip.summary)));
        } else if (plan instanceof RoutePlan) {
            RouteLeg walk = ((RoutePlan) plan).route;
            addLine(legs, getString(R.string.leg_walk_to, journey.destination.label, ListUtils.formatDuration(context, walk.duration)));
        } else if (plan instanceof OwnBikePlan) {
            RouteLeg ride = ((OwnBikePlan) plan).route;
            addLine(legs, getString(R.string.leg_ride_to, journey.destination.label, ListUtils.formatDuration(context, ride.duration)));
        }
        return column;
    }

    private void addLine(LinearLayout parent, String text) {
        TextView line = new TextView(parent.getContext());
        line.setText(text);
        line.setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyLarge);
        // Adds 8 dp above and below each line; there is no side padding because the parent column
        // is already padded.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        parent.addView(line);
    }
}
