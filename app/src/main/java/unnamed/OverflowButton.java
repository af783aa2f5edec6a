package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The "more options" button of an action menu; its presenter opens the overflow menu. */
public final class OverflowButton extends AppCompatImageView {
    public final OverflowPresenter presenter;

    public OverflowButton(Context context, OverflowPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}
