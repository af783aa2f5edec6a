/*
 * Draws AvailabilityIndicatorView onto a Canvas subclass that records calls instead of painting,
 * then checks which colours, dash effects, lines and texts the view used for each availability
 * state. draw() sets the display, measures with no size limit, lays the view out at its measured
 * size and draws it once, returning the view and the record together. The first test runs every
 * level of an open station with a known count, and the second covers a closed station and one with
 * no data.
 */
package io.github.dorlaria.rouelibre.ui.stations

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.view.View
import org.robolectric.RuntimeEnvironment
import io.github.dorlaria.rouelibre.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AvailabilityLevel
import unnamed.StationDisplay

/**
 * Each test builds its own view and canvas, so no recorded state is shared between cases.
 */
@RunWith(RobolectricTestRunner::class)
class AvailabilityIndicatorViewTest {
    /** Keeps what the view draws: the ring's colour and dash, the disc fill, the lines, the texts and their colour. */
    private class RecordingCanvas : Canvas() {
        var ringColor = 0
        var ringEffect: PathEffect? = null
        var fillColor: Int? = null
        var lines = 0
        val texts = mutableListOf<String>()
        var textColor = 0

        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            // A stroked circle is taken as the ring and any other as the disc fill; a later call
            // of the same kind overwrites the earlier one.
            if (paint.style == Paint.Style.STROKE) {
                ringColor = paint.color
                ringEffect = paint.pathEffect
            } else {
                // Stays null when no filled circle is drawn, which is what the Good level expects.
                fillColor = paint.color
            }
        }

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            // Counts every line; a closed station is expected to draw exactly one.
            lines++
        }

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
            // Only the colour of the last text drawn is kept.
            textColor = paint.color
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun draw(display: StationDisplay): Pair<AvailabilityIndicatorView, RecordingCanvas> {
        val view = AvailabilityIndicatorView(context)
        view.setDisplay(display)
        // UNSPECIFIED carries no size, so the view reports its own preferred size, which the test
        // then checks is square.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val canvas = RecordingCanvas()
        view.draw(canvas)
        return view to canvas
    }

    @Test
    fun eachLevelHasItsRingAndFill() {
        // level to (fill, ring, count text)
        val expected = mapOf(
            AvailabilityLevel.Good to Triple(null, R.color.station_blue, R.color.station_blue),
            AvailabilityLevel.Low to Triple(R.color.station_fill_orange, R.color.station_fill_orange, R.color.station_stroke_orange),
            AvailabilityLevel.None to Triple(R.color.station_fill_red, R.color.station_fill_red, R.color.station_stroke_red),
            AvailabilityLevel.Medium to Triple(R.color.station_fill_yellow, R.color.station_fill_yellow, R.color.station_optional_dot),
        )
        for ((level, colors) in expected) {
            // Only the level changes between cases; the count 7 must come back as the text "7".
            val (view, canvas) = draw(StationDisplay(7, 0.5f, false, level))
            // The level name is the assertion message, so a failure names the level that drew
            // wrongly.
            assertEquals(level.name, colors.first?.let { context.getColor(it) }, canvas.fillColor)
            assertEquals(level.name, context.getColor(colors.second), canvas.ringColor)
            assertEquals(level.name, context.getColor(colors.third), canvas.textColor)
            // An open station with a known count draws a solid ring.
            assertNull(canvas.ringEffect)
            assertEquals(listOf("7"), canvas.texts)
            // Square, sized from the dimens: 14/10 × 10dp figure × 40/14 = 40dp.
            assertEquals(view.measuredWidth, view.measuredHeight)
            // On a 1.0 density screen this is 40 px; at 2.75 it is 110 px.
            assertEquals(Math.round(40 * context.resources.displayMetrics.density), view.measuredWidth)
        }
    }

    @Test
    fun closedStationIsDashedAndCrossedAndUnknownOneIsDotted() {
        val (closedView, closed) = draw(StationDisplay(3, 0.5f, true, AvailabilityLevel.Good))
        assertEquals(context.getColor(R.color.station_mute1), closed.ringColor)
        // assertSame requires the very PathEffect instance the view exposes, not just an equal
        // dash.
        assertSame(closedView.closedDash, closed.ringEffect)
        assertEquals(1, closed.lines)
        // The count 3 is not drawn for a closed station.
        assertEquals(emptyList<String>(), closed.texts)

        // With no count and no level, the view shows "?" in a muted dotted ring and draws no
        // cross.
        val (unknownView, unknown) = draw(StationDisplay(null, null, false, null))
        assertEquals(context.getColor(R.color.station_mute1), unknown.ringColor)
        assertSame(unknownView.openDash, unknown.ringEffect)
        assertEquals(0, unknown.lines)
        assertEquals(listOf("?"), unknown.texts)
    }
}
