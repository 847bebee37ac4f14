/*
 * View that draws a two-point measurement: a circle at the start and, once an end exists too, a
 * circle there and a line joining them. setPoints replaces both points and invalidates, so the
 * next onDraw reflects them. Writing the public fields directly skips that redraw.
 */
package com.norvinor.rule.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class ARMeasureOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var startPoint: Point? = null
    var endPoint: Point? = null
    val linePaint = Paint().apply { 
        color = 0xFFFF0000.toInt()
        strokeWidth = 5f
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        startPoint?.let { start ->
            canvas.drawCircle(start.x.toFloat(), start.y.toFloat(), 10f, linePaint)
            // An end point without a start point is never drawn, because this block only runs
            // inside the start check.
            endPoint?.let { end ->
                canvas.drawCircle(end.x.toFloat(), end.y.toFloat(), 10f, linePaint)
                canvas.drawLine(start.x.toFloat(), start.y.toFloat(), 
                    end.x.toFloat(), end.y.toFloat(), linePaint)
            }
        }
    }

    /** Sets both points, either may be null, and redraws. */
    fun setPoints(start: Point?, end: Point?) {
        startPoint = start
        endPoint = end
        invalidate()
    }
}
