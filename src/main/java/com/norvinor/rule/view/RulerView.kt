package com.norvinor.rule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A centimetre ruler drawn from the display's dpi (px = cm / 2.54 × dpi) times [calibrationFactor]:
 * a tick each millimetre, a longer one with its number each centimetre. android:orientation
 * "vertical" draws it down the left edge, otherwise along the top.
 */
class RulerView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Read once at construction; vertical is 1, and horizontal or an unset attribute (0) gives a
     * horizontal ruler.
     */
    private val vertical =
        attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 0) == 1

    var calibrationFactor = 1.0f
        set(value) {
            // Every tick position depends on the factor, so the ruler is redrawn at once.
            field = value
            invalidate()
        }

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        strokeWidth = 2f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        textSize = 28f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the dpi of the measured axis, as xdpi and ydpi can differ.
        val dpi = if (vertical) resources.displayMetrics.ydpi else resources.displayMetrics.xdpi
        // 254 dpi with factor 1.0 gives 10 px per millimetre.
        val mmPx = dpi / 25.4f * calibrationFactor
        val length = if (vertical) height else width
        val depth = (if (vertical) width else height).toFloat()
        var mm = 0
        // calibrationFactor must stay above zero: with mmPx at 0 or below this loop never ends.
        while (mm * mmPx <= length) {
            val pos = mm * mmPx
            // Centimetre ticks are the longest, half centimetres in between, millimetres short.
            val tick = depth * when {
                mm % 10 == 0 -> 0.5f
                mm % 5 == 0 -> 0.35f
                else -> 0.2f
            }
            if (vertical) canvas.drawLine(0f, pos, tick, pos, tickPaint)
            else canvas.drawLine(pos, 0f, pos, tick, tickPaint)
            if (mm % 10 == 0) {
                // Labels count centimetres, so mm 30 prints 3.
                val label = (mm / 10).toString()
                // Text starts past the tick's end, and adding textSize puts the baseline below it.
                if (vertical) canvas.drawText(label, tick + 6f, pos + textPaint.textSize, textPaint)
                else canvas.drawText(label, pos + 4f, tick + textPaint.textSize, textPaint)
            }
            mm++
        }
    }
}
