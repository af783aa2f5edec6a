/*
 * Inflates the main layout without a parent, looks up the fragment container and splash views by
 * ID, and holds them with the root as final fields; the splash view gets its own small binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import io.github.dorlaria.rouelibre.R;

/** Binding of R.layout.activity_main: the fragment container and the splash overlay. */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final FragmentContainerView container;
    public final SplashBinding splash;

    private ActivityMainBinding(FrameLayout root, FragmentContainerView container, SplashBinding splash) {
        this.root = root;
        this.container = container;
        this.splash = splash;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself, for example as
        // the activity's content view.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.main_container);
        View splash = ViewBindings.findChildViewById(view, R.id.splash);
        // Fails at once when either required view is missing; the message names the container's ID
        // when both are absent, since it is checked first.
        if (container == null || splash == null) {
            int missing = container == null ? R.id.main_container : R.id.splash;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The cast requires the layout's root element to be a FrameLayout.
        return new ActivityMainBinding((FrameLayout) view, container, new SplashBinding(splash));
    }

    /** The splash overlay included in the main layout. */
    public static final class SplashBinding {
        public final View root;

        public SplashBinding(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }
}
