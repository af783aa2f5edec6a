/*
 * Starts a drag in an ItemDragHelper when a RecyclerView item is long-pressed. onDown always
 * returns true. On a long press it finds the child under the event and checks the direction flags.
 * If the first pointer is the helper's active pointer, it stores the touch position as the drag
 * start, zeroes both offsets and selects the holder with state 2.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class DragLongPressListener
extends    GestureDetector.SimpleOnGestureListener {

    /**
     * Clearing this makes long presses do nothing without removing the listener.
     */
    public boolean enabled = true;

    public final ItemDragHelper owner;

    public DragLongPressListener(ItemDragHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (!this.enabled)
            return;

        View child = this.owner.findChildView(motionEvent);
        if (child != null) {
            ItemDragHelper helper = this.owner;
            RecyclerView.ViewHolder holder = helper.recyclerView.getChildViewHolder(child);
            if (holder != null
            &&  (DragFlags.toAbsoluteDirection(196611, owner.recyclerView.getLayoutDirection()) & 16711680) != 0) {
                int pointerId = motionEvent.getPointerId(0);
                // A long press whose first pointer is not the helper's active pointer is ignored.
                if (pointerId == this.owner.activePointerId) {
                    int pointerIndex = motionEvent.findPointerIndex(this.owner.activePointerId);
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    this.owner.initialX = x;
                    this.owner.initialY = y;
                    this.owner.offsetY = 0.0F;
                    this.owner.offsetX = 0.0F;
                    this.owner.select(holder, 2);
                }
            }
        }
    }
}
