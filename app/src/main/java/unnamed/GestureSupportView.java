/*
 * A BaseGestureView that routes every touch event to a GestureDetector whose listener is bound to
 * this view, and reports the detector's result as whether the event was consumed.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureSupportView extends BaseGestureView {
  public final GestureDetector gestureDetector;

  public GestureSupportView(Context context, FragmentCityListBinding listener) {
    super(context, listener);
    this.gestureDetector = new GestureDetector(context, new GestureListener(this));
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    return this.gestureDetector.onTouchEvent(ev);
  }
}
