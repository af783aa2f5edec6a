package unnamed;

import android.window.SplashScreen;
import android.window.SplashScreenView;

import io.github.dorlaria.rouelibre.ui.MainActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final MainActivity activity;

    public SplashExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView it) {
        MainActivity activity = this.activity;
        final int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
        // Throws NullPointerException for a null view.
        it.getClass();
        // The splash view is removed, then the overlay hides once the start conditions hold.
        it.remove();
        activity.updateSystemBars();
    }
}
