package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of a GestureSupportView: a tap clicks the view; a fling hides the soft keyboard of the
 * city filter, so the list is free to scroll.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureSupportView view;

    public GestureListener(GestureSupportView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return view.performClick();
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        if (view.binding.searchInput != null) {
            view.binding.searchInput.clearFocus();
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return true;
    }
}
