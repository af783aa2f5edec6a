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

import java.util.List;

/**
 * Shows PAGES one at a time; page is the index into PAGES and survives recreation through the
 * saved state.
 */
public final class OnboardingFragment extends BaseFragment {
    /**
     * Order matters: a restored page index points into this list, so reordering or shortening it
     * changes or breaks restored pages.
     */
    public static final List PAGES = CollectionHelpers.listOf(new OnboardingPage[]{new OnboardingPage(2131755542, 2131755541, new ImageVisual(2131165368), 2131755533, 2131755547), new OnboardingPage(2131755546, 2131755545, new ImageVisual(2131165369), 2131755533, 2131755547), new OnboardingPage(2131755540, 2131755536, NoVisual.INSTANCE, 2131755533, 2131755547), new OnboardingPage(2131755535, 2131755534, new ImageVisual(2131165367), 2131755532, 2131755543)});
    public OnboardingBinding binding;
    public int page;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onViewCreated so the same page shows after the fragment is recreated.
        outState.putInt("page", this.page);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // A fresh start opens the first page; a restored index is used unchecked, so it must stay
        // below PAGES.size().
        this.page = savedInstanceState != null ? savedInstanceState.getInt("page") : 0;
        OnboardingBinding onboardingBinding = this.binding;
        // binding is only set when onCreateView found every required view; otherwise Checks.fail
        // is reached.
        if (onboardingBinding != null) {
            onboardingBinding.primaryButton.setOnClickListener(new OnboardingButtonListener(this, 0));
            onboardingBinding.secondaryButton.setOnClickListener(new OnboardingButtonListener(this, 1));
            // Draws the current page after both button listeners are attached.
            updateUi();
            return;
        }
        Checks.fail("Required value was null.");
    }

    /**
     * Redraws everything for the current page; does nothing while binding is null, such as after
     * onDestroyView.
     */
    public final void updateUi() {
        OnboardingBinding onboardingBinding = this.binding;
        if (onboardingBinding == null) {
            return;
        }
        MaterialButton secondaryButton = onboardingBinding.secondaryButton;
        ImageView imageView = onboardingBinding.imageView;
        Callback callback = onboardingBinding.textSection;
        // Throws IndexOutOfBoundsException if page lies outside PAGES.
        OnboardingPage onboardingPage = (OnboardingPage) PAGES.get(this.page);
        onboardingBinding.titleView.setText(onboardingPage.titleRes);
        ((TextView) callback.descriptionView).setText(onboardingPage.descriptionRes);
        PageVisual pageVisual = onboardingPage.visual;
        boolean z = pageVisual instanceof ImageVisual;
        // 8 is View.GONE and 0 is View.VISIBLE; the image shows only for ImageVisual pages.
        int i = 8;
        imageView.setVisibility(z ? 0 : 8);
        if (z) {
            imageView.setImageResource(((ImageVisual) pageVisual).imageRes);
        }
        LinearLayout linearLayout = (LinearLayout) callback.dotsContainer;
        // The dots row shows only for NoVisual pages, so image and dots never show together, and
        // other visual types hide both.
        if (pageVisual instanceof NoVisual) {
            i = 0;
        }
        linearLayout.setVisibility(i);
        onboardingBinding.pageCounter.setText(getString(2131755548, Integer.valueOf(this.page + 1), Integer.valueOf(PAGES.size())));
        onboardingBinding.primaryButton.setText(onboardingPage.primaryLabelRes);
        secondaryButton.setText(onboardingPage.secondaryLabelRes);
        // The secondary button is made visible on every page.
        secondaryButton.setVisibility(0);
        onboardingBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        // Inflated without attaching to the container; before each lookup i is set to that id, so
        // the error names the first required view that is missing.
        View inflate = inflater.inflate(2131492922, container, false);
        int i = 2131296369;
        NestedScrollView nestedScrollView = (NestedScrollView) RequestTags.findChildViewById(inflate, 2131296369);
        if (nestedScrollView != null) {
            i = 2131296548;
            ImageView imageView = (ImageView) RequestTags.findChildViewById(inflate, 2131296548);
            if (imageView != null) {
                i = 2131296676;
                MaterialButton materialButton = (MaterialButton) RequestTags.findChildViewById(inflate, 2131296676);
                if (materialButton != null) {
                    i = 2131296736;
                    if (((ConstraintLayout) RequestTags.findChildViewById(inflate, 2131296736)) != null) {
                        i = 2131296737;
                        View findChildViewById = RequestTags.findChildViewById(inflate, 2131296737);
                        if (findChildViewById != null) {
                            // These two ids are looked up inside the text section, not the root
                            // layout.
                            int sectionChildId = 2131296368;
                            TextView textView = (TextView) RequestTags.findChildViewById(findChildViewById, 2131296368);
                            if (textView == null) {
                                sectionChildId = 2131296368;
                            } else {
                                sectionChildId = 2131296513;
                                LinearLayout linearLayout = (LinearLayout) RequestTags.findChildViewById(findChildViewById, 2131296513);
                                if (linearLayout != null) {
                                    // Groups the text section's description view and dots
                                    // container.
                                    Callback callback = new Callback(19, textView, linearLayout);
                                    i = 2131296815;
                                    MaterialButton secondaryButton = (MaterialButton) RequestTags.findChildViewById(inflate, 2131296815);
                                    if (secondaryButton != null) {
                                        i = 2131296844;
                                        TextView titleView = (TextView) RequestTags.findChildViewById(inflate, 2131296844);
                                        if (titleView != null) {
                                            i = 2131296894;
                                            TextView pageCounter = (TextView) RequestTags.findChildViewById(inflate, 2131296894);
                                            if (pageCounter != null) {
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
                            if (i == 2131296737) i = sectionChildId;
                        }
                    }
                }
            }
        }
        // Reached for any missing view; binding is not set and null is returned.
        Logs.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Drops the view references; updateUi does nothing until the next onCreateView.
        this.binding = null;
        super.onDestroyView();
    }
}
