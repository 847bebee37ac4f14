package com.norvinor.rule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A 0-180 degree protractor: a half circle standing on its base line at the view's vertical
 * centre, a tick each degree, longer ones each 5 and 10 degrees, numbers each 10 degrees.
 */
class ProtractorView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF00E5FF.toInt()
        strokeWidth = 3f
        style = Paint.Style.STROKE
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF00E5FF.toInt()
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The 0.9 leaves a margin; a 1000×600 view gives radius 270 around (500, 300).
        val radius = min(width / 2f, height / 2f) * 0.9f
        // Numbers scale with the radius: radius 270 gives 18.9 px text.
        textPaint.textSize = radius * 0.07f
        // Starting at 180° and sweeping 180° clockwise draws the upper half, left end over the top
        // to the right.
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), 180f, 180f, false, linePaint)
        canvas.drawLine(cx - radius, cy, cx + radius, cy, linePaint)
        for (deg in 0..180) {
            val tick = radius * when {
                // Tens are checked first because they are also multiples of five.
                deg % 10 == 0 -> 0.1f
                deg % 5 == 0 -> 0.07f
                else -> 0.04f
            }
            // 0 degrees lies on the right end of the base line, 180 on the left; y grows downwards.
            val rad = Math.toRadians(deg.toDouble())
            val c = cos(rad).toFloat()
            val s = sin(rad).toFloat()
            canvas.drawLine(cx + radius * c, cy - radius * s, cx + (radius - tick) * c, cy - (radius - tick) * s, linePaint)
            if (deg % 10 == 0) {
                // Numbers sit one text size inside the inner end of the tick.
                val r = radius - tick - textPaint.textSize
                // textSize / 3 moves the baseline down so the digits sit roughly centred on the
                // ray.
                canvas.drawText(deg.toString(), cx + r * c, cy - r * s + textPaint.textSize / 3, textPaint)
            }
        }
        // A 6 px circle marks the centre every angle is measured from.
        canvas.drawCircle(cx, cy, 6f, linePaint)
    }
}
