package unnamed;

import android.view.View;

/**
 * Click listener of the journey screen's controls; the action code picks what a tap does (see
 * JourneyClickListener: 0 back, 1 detailed planning, 2 hand a leg over, 3 and 4 change origin and
 * destination, 5 swap, 6 locate me, any other fit the camera).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final JourneyClickListener action;

    public FragmentClickListener(JourneyFragment host, int action) {
        this.action = new JourneyClickListener(host, action);
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
    }
}
