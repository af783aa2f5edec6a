package unnamed;

import android.view.View;

/**
 * Movement flags of list items, as ItemTouchHelper packs them: one byte per action state, with
 * LEFT 4, RIGHT 8, START 16 and END 32 in each.
 */
public final class DragFlags {
    /** START and END in all three bytes. */
    private static final int RELATIVE_DIR_FLAGS = 0x303030;

    private DragFlags() {
    }

    /** Replaces the relative START and END flags by LEFT or RIGHT for the layout direction. */
    public static int toAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & RELATIVE_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // START becomes LEFT and END becomes RIGHT.
            flags |= masked >> 2;
            return flags;
        }
        // Right to left: START becomes RIGHT and END becomes LEFT.
        flags |= (masked >> 1) & ~RELATIVE_DIR_FLAGS;
        flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        return flags;
    }
}
