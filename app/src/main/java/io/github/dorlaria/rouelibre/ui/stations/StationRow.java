/*
 * Lays out a station row with an indicator, a name line, a detail line and a count, switching
 * between the count beside the name and the count below the detail. Before each measure pass it
 * estimates the width left for text and checks whether the name and detail would break inside a
 * word there. It rewrites the name's end constraint and the count's top constraint only when the
 * stacked state flips. The child views are found in onFinishInflate, which must run before the
 * first measure.
 */
package io.github.dorlaria.rouelibre.ui.stations;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.github.dorlaria.rouelibre.R;
import unnamed.CacheFactory;
import unnamed.CharTypesKt;

public final class StationRow extends ConstraintLayout {
    public View indicatorView;
    public TextView nameView;
    public TextView detailView;
    public View countView;

    /**
     * The name's end margin in the side-by-side layout. It is captured once because stacking sets
     * that margin to zero, and it is reused as the count's top margin when stacked.
     */
    public int nameEndMargin;

    /**
     * Starts false, so the first pass that finds no fit rewrites the constraints to the stacked
     * form.
     */
    public boolean stacked;

    public StationRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationRow(Context context) {
        this(context, null);
    }

    // Whether the text, laid out at the given width, only breaks its lines
    // after whitespace or a hyphen.
    public static boolean fitsWithoutWrapping(TextView text, int width) {
        // Gone or empty text and a missing layout all count as fitting, so they never force
        // stacking.
        if (text.getVisibility() == View.GONE) {
            return true;
        }
        final CharSequence charSequence = text.getText();
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        }

        // Measuring at exactly this width with unbounded height builds the text layout at that
        // width, which the line check then reads.
        text.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        final Layout layout = text.getLayout();
        if (layout == null) return true;
        for (int i : CacheFactory.range(0, layout.getLineCount() - 1)) {
            // The last character before each line end; anything other than whitespace or a hyphen
            // means the break fell inside a word.
            char last = layout.getText().charAt(layout.getLineEnd(i) - 1);
            if (!CharTypesKt.isWhitespace(last) && last != '-') return false;
        }
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View indicator = this.findViewById(R.id.station_indicator);
        indicatorView = indicator;
        View nameView = this.findViewById(R.id.station_line_name);
        this.nameView = (TextView) nameView;
        View detailView = this.findViewById(R.id.station_line_detail);
        this.detailView = (TextView) detailView;
        View countView = this.findViewById(R.id.station_count);
        this.countView = countView;

        // Store default margin end (when name is side-by-side with count)
        nameEndMargin = ((ConstraintLayout.LayoutParams) this.nameView.getLayoutParams()).getMarginEnd();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingStart() - getPaddingEnd();
        // A width of zero or less, such as an unspecified spec of size 0, skips the decision and
        // keeps the previous stacked state.
        if (parentWidth > 0) {
            indicatorView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            final int indicatorWidth = indicatorView.getMeasuredWidth();

            ConstraintLayout.LayoutParams nameLayout = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
            final int leftWidth = indicatorWidth + nameLayout.getMarginStart() + nameEndMargin;

            countView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            final int rightWidth = leftWidth + countView.getMeasuredWidth();

            // For example, a parent of 360 with an indicator of 48, a name start margin of 12 and
            // a nameEndMargin of 8 gives leftWidth 68. A count 40 wide then gives rightWidth 108,
            // leaving 252 px for text.
            final int boundedWidth = parentWidth - rightWidth;
            boolean fits;
            // With enlarged fonts, text room smaller than rightWidth stacks at once without
            // measuring the text.
            if (getResources().getConfiguration().fontScale > 1f && boundedWidth < rightWidth) {
                // Stack vertically if the count is way too far on the right
                fits = false;
            } else {
                fits = fitsWithoutWrapping(nameView, boundedWidth) && fitsWithoutWrapping(detailView, boundedWidth);
            }
            boolean stacked = !fits;
            // Constraints are changed only on a state change, since setLayoutParams requests
            // another layout.
            if (this.stacked != stacked) {
                this.stacked = stacked;
                ConstraintLayout.LayoutParams nameLayoutManual = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
                ConstraintLayout.LayoutParams countLayout = (ConstraintLayout.LayoutParams) countView.getLayoutParams();
                if (!fits) {
                    // Name reaches the parent's end without a margin, count goes below the detail
                    nameLayoutManual.endToStart = ConstraintLayout.LayoutParams.UNSET;
                    nameLayoutManual.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    nameLayoutManual.setMarginEnd(0);
                    countLayout.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    countLayout.topToBottom = detailView.getId();
                    countLayout.topMargin = nameEndMargin;
                } else {
                    // Name ends at the count with a margin, count sits at the parent's top
                    nameLayoutManual.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    nameLayoutManual.endToStart = countView.getId();
                    nameLayoutManual.setMarginEnd(nameEndMargin);
                    countLayout.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    countLayout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    countLayout.topMargin = 0;
                }
                nameView.setLayoutParams(nameLayoutManual);
                countView.setLayoutParams(countLayout);
            }
        }
        // Runs after any constraint change, so this same pass measures with the new layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
