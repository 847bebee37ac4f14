/*
 * Custom view that draws a polygon outline through the points in the public list. With no points
 * it shows a centred prompt. With two or more it joins them in order and closes the shape once
 * there are three, and it marks each vertex with a circle. Nothing here calls invalidate, so
 * callers must trigger a redraw after changing points.
 */
package com.norvinor.rule.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class ARMeasureAreaOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var points: MutableList<Point> = ArrayList()
    val strokePaint = Paint().apply { 
        color = 0xFFFF0000.toInt()
        strokeWidth = 5f
        style = Paint.Style.STROKE
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 如果没有点，显示提示文字
        if (points.isEmpty()) {
            canvas.drawText("点击开始绘制", width / 2f, height / 2f, Paint().apply {
                color = 0xFFFFFFFF.toInt()
                textSize = 48f
                textAlign = Paint.Align.CENTER
            })
        }

        // 绘制多边形轮廓
        if (points.size > 1) {
            val path = Path()
            path.moveTo(points[0].x.toFloat(), points[0].y.toFloat())
            points.indices.forEach { i ->
                if (i > 0) path.lineTo(points[i].x.toFloat(), points[i].y.toFloat())
            }
            // The closing edge back to points[0] is added only for three or more points, because
            // with two it would retrace the one segment.
            if (points.size > 2) path.close()
            canvas.drawPath(path, strokePaint)
        }

        // 绘制顶点圆点
        points.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), 10f, strokePaint) }
    }

}
