package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The spinning progress circle of a SwipeRefreshLayout, as drawn by its circle view. */
public final class SpinnerDrawable {
    public final Drawable drawable;
    public final View circleView;

    public SpinnerDrawable(Drawable drawable, View circleView) {
        this.drawable = drawable;
        this.circleView = circleView;
    }

    /** The spinner of layout: the drawable of its circle image view, its first child. */
    public static SpinnerDrawable of(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null) {
                return new SpinnerDrawable(((ImageView) child).getDrawable(), child);
            }
        }
        throw new IllegalStateException("SwipeRefreshLayout has no progress circle");
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        circleView.invalidate();
    }
}
