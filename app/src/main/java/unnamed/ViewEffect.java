package unnamed;

import android.view.View;

/** An animated effect applied to one view. */
public abstract class ViewEffect {
    public final View view;

    public ViewEffect(View view) {
        this.view = view;
    }
}
