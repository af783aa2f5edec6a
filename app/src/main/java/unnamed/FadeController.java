package unnamed;

import android.view.View;

/** Fades a view: the animated value is the view's alpha. */
public final class FadeController extends ViewEffect {
    public FadeController(View view) {
        super(view);
    }
}
