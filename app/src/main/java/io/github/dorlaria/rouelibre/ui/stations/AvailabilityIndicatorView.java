/*
 * Draws a square station marker: a circle whose fill, ring and text colors follow the station's
 * closed flag and status, a clockwise progress arc, and either a count in the middle or a slash
 * when closed. Its state is a StationDisplay set through setDisplay, which redraws only when the
 * value changes. Sizes come from dimension resources read once in the constructor. onMeasure asks
 * for the disc size, and onDraw fits everything into the smaller of the view's two sides.
 */
package io.github.dorlaria.rouelibre.ui.stations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import io.github.dorlaria.rouelibre.R;
import unnamed.ContextLocales;
import unnamed.FontResources;
import unnamed.Intrinsics;
import unnamed.ListUtils;
import unnamed.RingStyle;
import unnamed.StationDisplay;
import unnamed.StatusOrdinalMap;
import unnamed.ValueHelpers;

public final class AvailabilityIndicatorView extends View {
    /**
     * Dash and gap lengths in pixels for the ring of a closed station; one effect instance is
     * reused by every draw.
     */
    public static final float[] dashLengthsLong = new float[] { 14, 10 };
    public final DashPathEffect closedDash = new DashPathEffect(dashLengthsLong, 0f);

    /**
     * Shorter dashes mark an open station whose status is null.
     */
    public static final float[] dashLengthsShort = new float[] { 3, 9 };
    public final DashPathEffect openDash = new DashPathEffect(dashLengthsShort, 0f);

    /**
     * Value of display until the first setDisplay call.
     */
    public static final StationDisplay idleDisplay = new StationDisplay(null, null, false, null);

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crossPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The locale's zero digit, used when rendering the count.
     */
    public final char zeroDigit;

    /**
     * Both ratios are plain quotients of raw resource numbers, computed once in the constructor.
     */
    public final float figureRatio;
    public final float discRatio;

    public final RectF arcBounds = new RectF();

    public final float strokeWidth;

    /**
     * The disc size is figureSize times discRatio, rounded to whole pixels; a NaN result goes to
     * Intrinsics.throwIllegalArgument instead of being rounded.
     */
    private int getDiscSize() {
        float discSize = getFigureSize() * discRatio;
        if (Float.isNaN(discSize)) {
            Intrinsics.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        } else {
            return Math.round(discSize);
        }
    }

    /**
     * Text size in pixels: figureRatio times the pixel size of fig_divi, which converts the raw
     * fig_multi number into pixels using fig_divi's unit and density.
     */
    private float getFigureSize() {
        return figureRatio * getResources().getDimension(R.dimen.station_indicator_fig_divi);
    }

    public StationDisplay display = idleDisplay;

    public AvailabilityIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvailabilityIndicatorView(Context context) {
        this(context, null);
    }

    // Bit 2 of defaults leaves the attributes out
    public AvailabilityIndicatorView(Context context, AttributeSet attrs, int defaults) {
        super(context, (defaults & 2) != 0 ? null : attrs, 0);

        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = null;
        // A restricted context skips font loading; Typeface.DEFAULT_BOLD is used whenever no font
        // was loaded.
        if (!context.isRestricted()) {
            typeface = FontResources.loadFont(context, R.font.noto_sans_gemini_pan_stations, new TypedValue(), 0, null, false, false);
        }
        textPaint.setTypeface(typeface == null ? Typeface.DEFAULT_BOLD : typeface);
        // Tabular figures give every digit the same width, so the count does not shift sideways
        // when it changes.
        textPaint.setFontFeatureSettings("tnum");

        Locale locale = ContextLocales.getLocale(context);
        zeroDigit = DecimalFormatSymbols.getInstance(locale).getZeroDigit();

        strokeWidth = getResources().getDimension(R.dimen.station_indicator_stroke_width);
        // These are ratios of raw numbers with no unit conversion: fig_divi 10, fig_multi 14 and
        // disc_ratio 40 give figureRatio 1.4 and discRatio about 2.86, so with fig_divi at 20 px
        // the figure is 28 px and the disc 80 px.
        figureRatio = readFloatResource(R.dimen.station_indicator_fig_multi) / readFloatResource(R.dimen.station_indicator_fig_divi);
        discRatio = readFloatResource(R.dimen.station_indicator_disc_ratio) / readFloatResource(R.dimen.station_indicator_fig_multi);
    }

    public int resolveColor(int resource) {
        return getContext().getColor(resource);
    }

    /**
     * Returns the resource's number before unit conversion, e.g. 14 for a 14dp dimension.
     */
    public float readFloatResource(int id) {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(id, typedValue, true);
        return TypedValue.complexToFloat(typedValue.data);
    }

    public StationDisplay getStationDisplay() {
        return display;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = ((float) getWidth()) / 2f;
        float centerY = ((float) getHeight()) / 2f;
        // The radius is inset by half the stroke so the ring's outer edge touches the shorter
        // side: a 48x40 view with a stroke of 4 gets center (24, 20) and radius 18.
        float radius = ((float) Math.min(getWidth(), getHeight())) / 2f - strokeWidth / 2f;
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        final RingStyle ringStyle;
        // Closed takes precedence over status; a null status maps to -1, which gives a muted ring
        // with short dashes.
        if (display.closed) {
            ringStyle = new RingStyle(null, resolveColor(R.color.station_mute1), resolveColor(R.color.station_mute1), closedDash);
        } else {
            // The switch map turns the status ordinal into a case number from 1 to 4; any other
            // number goes to Intrinsics.throwNoBranchMatched and nothing is drawn.
            int navCode = display.status == null ? -1 : StatusOrdinalMap.$SwitchMap$unnamed$StationStatus[display.status.ordinal()];
            switch(navCode) {
                case -1:
                    ringStyle = new RingStyle(null, resolveColor(R.color.station_mute1), resolveColor(R.color.station_mute1), openDash);
                    break;
                case 1:
                    ringStyle = new RingStyle(null, resolveColor(R.color.station_blue), resolveColor(R.color.station_blue), null);
                    break;
                case 2:
                    ringStyle = new RingStyle(resolveColor(R.color.station_fill_orange), resolveColor(R.color.station_fill_orange), resolveColor(R.color.station_stroke_orange), null);
                    break;
                case 3:
                    ringStyle = new RingStyle(resolveColor(R.color.station_fill_red), resolveColor(R.color.station_fill_red), resolveColor(R.color.station_stroke_red), null);
                    break;
                case 4:
                    ringStyle = new RingStyle(resolveColor(R.color.station_fill_yellow), resolveColor(R.color.station_fill_yellow), resolveColor(R.color.station_optional_dot), null);
                    break;
                default:
                    Intrinsics.throwNoBranchMatched();
                    return;
            }
        }
        // Only cases 2 to 4 have a fill color; the other cases draw just the ring.
        if (ringStyle.fill != null) {
            fillPaint.setColor(ringStyle.fill);
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        }
        ringPaint.setColor(ringStyle.stroke);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setPathEffect(ringStyle.pathEffect);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        ringPaint.setPathEffect(null);
        Float progress = display.progress;
        // Progress is a fraction of a full turn starting at 12 o'clock: 0.25 sweeps 90 degrees
        // clockwise to 3 o'clock. Closed stations and values of zero or less draw no arc.
        if (progress != null && progress > 0f && !display.closed) {
            progressPaint.setColor(ringStyle.progress);
            progressPaint.setStrokeWidth(strokeWidth);
            canvas.drawArc(arcBounds, -90, 360f * progress, false, progressPaint);
        }
        if (display.closed) {
            crossPaint.setColor(ringStyle.progress);
            crossPaint.setStrokeWidth(strokeWidth);
            // A single diagonal from lower left to upper right, each end 0.6 radius from the
            // center on both axes, so it stays inside the ring.
            float x = radius * 0.6f;
            canvas.drawLine(
                    centerX - x,
                    centerY + x,
                    centerX + x,
                    centerY - x,
                    crossPaint);
        } else {
            // A null count shows a question mark; any other count is passed with zeroDigit to
            // ListUtils.localizeDigits.
            String text = display.count != null ? ListUtils.localizeDigits(String.valueOf(display.count.intValue()), zeroDigit) : "?";
            textPaint.setColor(ringStyle.progress);
            textPaint.setTextSize(getFigureSize());
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // This baseline offset centers the glyph box vertically: an ascent of -30 and a
            // descent of 8 put the baseline 11 px below centerY.
            canvas.drawText(
                    text,
                    centerX,
                    centerY - (fontMetrics.ascent + fontMetrics.descent) / 2f,
                    textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the disc size under each spec, then keeps the smaller side: with a disc of 80,
        // width EXACTLY 100 and height AT_MOST 60 resolve to 100 and 60, so the view is 60 by 60.
        int size = getDiscSize();
        int widthSize = resolveSize(size, widthMeasureSpec);
        int heightSize = resolveSize(size, heightMeasureSpec);
        int side = Math.min(widthSize, heightSize);
        // Always square
        setMeasuredDimension(side, side);
    }

    public void setDisplay(StationDisplay value) {
        // When ValueHelpers.areEqual reports the values equal, the redraw is skipped.
        if (ValueHelpers.areEqual(display, value)) return;

        display =  value;
        invalidate();
    }
}
