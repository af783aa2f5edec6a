/*
 * Shows a four-page onboarding sequence on one screen by redrawing the same views for the current
 * page index. onCreateView inflates the layout into an OnboardingBinding. onViewCreated restores
 * the index, attaches OnboardingButtonListener instances to both buttons and draws the page.
 * updateUi copies the page's texts, image and button labels onto the views. The binding exists
 * only between onCreateView and onDestroyView, and the index survives recreation through the
 * "page" entry of the saved state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import io.github.dorlaria.rouelibre.R;
import java.util.List;

public final class OnboardingFragment extends BaseFragment {
    /**
     * Pages in display order. The first two and the last show an image and the third shows the
     * dots container instead; only the last uses the choose-city and later labels.
     */
    public static final List PAGES = CollectionHelpers.listOf(new OnboardingPage[]{new OnboardingPage(R.string.onboarding_stations_title, R.string.onboarding_stations_body, new ImageVisual(R.drawable.onboarding_image_stations), R.string.onboarding_next, R.string.onboarding_skip), new OnboardingPage(R.string.onboarding_journey_title, R.string.onboarding_journey_body, new ImageVisual(R.drawable.onboarding_image_journey), R.string.onboarding_next, R.string.onboarding_skip), new OnboardingPage(R.string.onboarding_privacy_title, R.string.onboarding_privacy_body, NoVisual.INSTANCE, R.string.onboarding_next, R.string.onboarding_skip), new OnboardingPage(R.string.onboarding_offline_title, R.string.onboarding_offline_body, new ImageVisual(R.drawable.onboarding_image_offline), R.string.onboarding_choose_city, R.string.onboarding_later)});
    public OnboardingBinding binding;
    /**
     * The index must stay between 0 and PAGES.size() - 1, because updateUi reads PAGES.get(page).
     */
    public int page;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("page", this.page);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // A fresh start begins at page 0, and a recreated fragment resumes the saved page.
        this.page = savedInstanceState != null ? savedInstanceState.getInt("page") : 0;
        OnboardingBinding onboardingBinding = this.binding;
        if (onboardingBinding != null) {
            onboardingBinding.primaryButton.setOnClickListener(new OnboardingButtonListener(this, 0));
            onboardingBinding.secondaryButton.setOnClickListener(new OnboardingButtonListener(this, 1));
            updateUi();
            return;
        }
        // Reaching this point means onCreateView did not set a binding.
        Checks.fail("Required value was null.");
    }

    public final void updateUi() {
        OnboardingBinding onboardingBinding = this.binding;
        // No binding means the view is gone or was never built, so there is nothing to update.
        if (onboardingBinding == null) {
            return;
        }
        MaterialButton secondaryButton = onboardingBinding.secondaryButton;
        ImageView imageView = onboardingBinding.imageView;
        Callback callback = onboardingBinding.textSection;
        OnboardingPage onboardingPage = (OnboardingPage) PAGES.get(this.page);
        onboardingBinding.titleView.setText(onboardingPage.titleRes);
        ((TextView) callback.descriptionView).setText(onboardingPage.descriptionRes);
        PageVisual pageVisual = onboardingPage.visual;
        boolean z = pageVisual instanceof ImageVisual;
        int i = 8;
        // 0 and 8 are View.VISIBLE and View.GONE, so the image takes space only on pages with an
        // ImageVisual.
        imageView.setVisibility(z ? 0 : 8);
        if (z) {
            imageView.setImageResource(((ImageVisual) pageVisual).imageRes);
        }
        LinearLayout linearLayout = (LinearLayout) callback.dotsContainer;
        // The dots container is shown only for a NoVisual page, so for every page in PAGES exactly
        // one of the image and the dots is visible.
        if (pageVisual instanceof NoVisual) {
            i = 0;
        }
        linearLayout.setVisibility(i);
        // The counter is one-based: on page index 2 it formats 3 and 4 into
        // onboarding_page_counter.
        onboardingBinding.pageCounter.setText(getString(R.string.onboarding_page_counter, Integer.valueOf(this.page + 1), Integer.valueOf(PAGES.size())));
        onboardingBinding.primaryButton.setText(onboardingPage.primaryLabelRes);
        secondaryButton.setText(onboardingPage.secondaryLabelRes);
        secondaryButton.setVisibility(0);
        // Each redraw starts at the top of the scroll view, not at the previous page's offset.
        onboardingBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        View inflate = inflater.inflate(R.layout.fragment_onboarding, container, false);
        // i is set to the id of each view just before its lookup, so a failed lookup can be named
        // in the error below.
        int i = R.id.onboarding_scroll;
        NestedScrollView nestedScrollView = (NestedScrollView) RequestTags.findChildViewById(inflate, R.id.onboarding_scroll);
        if (nestedScrollView != null) {
            i = R.id.onboarding_image;
            ImageView imageView = (ImageView) RequestTags.findChildViewById(inflate, R.id.onboarding_image);
            if (imageView != null) {
                i = R.id.onboarding_primary_button;
                MaterialButton materialButton = (MaterialButton) RequestTags.findChildViewById(inflate, R.id.onboarding_primary_button);
                if (materialButton != null) {
                    i = R.id.onboarding_content;
                    // The content layout only has to exist; it is not kept in the binding.
                    if (((ConstraintLayout) RequestTags.findChildViewById(inflate, R.id.onboarding_content)) != null) {
                        i = R.id.onboarding_text_section;
                        View findChildViewById = RequestTags.findChildViewById(inflate, R.id.onboarding_text_section);
                        if (findChildViewById != null) {
                            int sectionChildId = R.id.onboarding_description;
                            TextView textView = (TextView) RequestTags.findChildViewById(findChildViewById, R.id.onboarding_description);
                            if (textView == null) {
                                sectionChildId = R.id.onboarding_description;
                            } else {
                                sectionChildId = R.id.onboarding_dots;
                                LinearLayout linearLayout = (LinearLayout) RequestTags.findChildViewById(findChildViewById, R.id.onboarding_dots);
                                if (linearLayout != null) {
                                    // The text section's description and dots views are kept
                                    // together in a Callback, which updateUi reads back as
                                    // descriptionView and dotsContainer.
                                    Callback callback = new Callback(19, textView, linearLayout);
                                    i = R.id.onboarding_secondary_button;
                                    MaterialButton secondaryButton = (MaterialButton) RequestTags.findChildViewById(inflate, R.id.onboarding_secondary_button);
                                    if (secondaryButton != null) {
                                        i = R.id.onboarding_title;
                                        TextView titleView = (TextView) RequestTags.findChildViewById(inflate, R.id.onboarding_title);
                                        if (titleView != null) {
                                            i = R.id.screen_subtitle;
                                            TextView pageCounter = (TextView) RequestTags.findChildViewById(inflate, R.id.screen_subtitle);
                                            if (pageCounter != null) {
                                                // The layout's root is itself the ConstraintLayout
                                                // returned as the fragment's view.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                this.binding = new OnboardingBinding(constraintLayout, nestedScrollView, imageView, materialButton, callback, secondaryButton, titleView, pageCounter);
                                                constraintLayout.getClass();
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                            // A miss inside the text section reports the inner id, not the text
                            // section's own id; a later miss keeps its own id.
                            if (i == R.id.onboarding_text_section) i = sectionChildId;
                        }
                    }
                }
            }
        }
        // A missing view is reported through Logs.error by its resource name, and null is returned
        // in place of a view.
        Logs.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding stops updateUi from touching the views of a destroyed layout and
        // lets them be released.
        this.binding = null;
        super.onDestroyView();
    }
}
