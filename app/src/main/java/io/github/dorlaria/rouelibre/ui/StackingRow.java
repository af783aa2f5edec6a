/*
 * Measures its visible children at their unconstrained widths, margins included, and switches to
 * vertical orientation for the final measure when that sum is wider than the space inside the
 * padding.
 */
package io.github.dorlaria.rouelibre.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of buttons that stacks them vertically when they do not fit side by side at their natural
 * width, so long labels are never cut.
 */
public final class StackingRow extends LinearLayout {
    public StackingRow(Context context) {
        this(context, null);
    }

    public StackingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on every pass, so a row that stacked at a narrow width goes back side by side once
        // it fits.
        setOrientation(HORIZONTAL);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int needed = 0;
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Example: widths 120 and 150, each with left and right margins of 8, need 302; with
            // 280 available the row stacks.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            needed += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
        if (needed > available) {
            setOrientation(VERTICAL);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
