/*
 * A content frame that passes key events to its WindowDelegate first. It closes the delegate's
 * panel 0 when a touch goes down outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class TouchOutsideFrameLayout extends ContentFrameLayout {
    public final WindowDelegate delegate;

    public TouchOutsideFrameLayout(WindowDelegate windowDelegate, ThemedContext context) {
        super(context);
        this.delegate = windowDelegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The default dispatch runs only when the delegate does not consume the key.
        return this.delegate.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        WindowDelegate windowDelegate = this.delegate;
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Action 0 is ACTION_DOWN, and a 5-pixel margin around the view still counts as
            // inside. With a width of 300, a down at x=306 closes the panel and consumes the
            // event, while one at x=304 does not.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                windowDelegate.closePanel(windowDelegate.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int i) {
        setBackgroundDrawable(ValueHelpers.getDrawable(getContext(), i));
    }
}
