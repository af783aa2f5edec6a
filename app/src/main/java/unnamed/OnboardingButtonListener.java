package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.github.dorlaria.rouelibre.ui.MainActivity;

/**
 * The onboarding buttons: kind 0 (primary) turns to the next page, and on the last page ends the
 * onboarding; kind 1 (secondary) ends it at once.
 */
public final class OnboardingButtonListener implements View.OnClickListener {
    public final OnboardingFragment fragment;
    public final int kind;

    public OnboardingButtonListener(OnboardingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && fragment.page + 1 < OnboardingFragment.PAGES.size()) {
            fragment.page++;
            fragment.updateUi();
            return;
        }
        FragmentActivity activity = fragment.requireActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).finishOnboarding();
        }
    }
}
