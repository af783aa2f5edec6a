/*
 * Holds the views of the onboarding layout so they can be filled for each page without being
 * looked up again; every field is set once, in the constructor, and never reassigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/** Binding of the onboarding layout; textSection holds the description view and the dots row. */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final ImageView imageView;
    public final MaterialButton primaryButton;
    /**
     * Not a plain view but a nested holder, through which the description view and the dots row
     * are reached.
     */
    public final Callback textSection;
    public final MaterialButton secondaryButton;
    public final TextView titleView;
    public final TextView pageCounter;

    public OnboardingBinding(ConstraintLayout root, NestedScrollView scrollView, ImageView imageView, MaterialButton primaryButton,
            Callback textSection, MaterialButton secondaryButton, TextView titleView, TextView pageCounter) {
        this.root = root;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.textSection = textSection;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.pageCounter = pageCounter;
    }
}
