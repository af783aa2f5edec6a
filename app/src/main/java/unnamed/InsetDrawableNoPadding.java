/*
 * InsetDrawable that reports -1 for its minimum width and height and returns false from getPadding
 * without writing to the rect, so the insets do not reach a view as padding.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class InsetDrawableNoPadding extends InsetDrawable {
   @Override
   public final int getMinimumWidth() {
      return -1;
   }

   @Override
   public final int getMinimumHeight() {
      return -1;
   }

   @Override
   public final boolean getPadding(Rect padding) {
      return false;
   }

   public InsetDrawableNoPadding(Drawable drawable, int left, int top, int right, int bottom) {
      super(drawable, left, top, right, bottom);
   }
}
