package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks a drag of one list item: the pointer that started it, where it started and how far it
 * has moved.
 */
public final class ItemDragHelper {
    public final RecyclerView recyclerView;
    public int activePointerId = -1;
    public float initialX;
    public float initialY;
    public float offsetX;
    public float offsetY;
    public RecyclerView.ViewHolder selected;
    public int actionState;

    public ItemDragHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The list child under the event's first pointer, or null. */
    public View findChildView(MotionEvent event) {
        return recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    /**
     * Makes holder the selected item with the given action state (2: drag), or clears the
     * selection when holder is null.
     */
    public void select(RecyclerView.ViewHolder holder, int actionState) {
        if (holder == selected && actionState == this.actionState) {
            return;
        }
        this.selected = holder;
        this.actionState = holder == null ? 0 : actionState;
        if (holder != null) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        recyclerView.invalidate();
    }
}
