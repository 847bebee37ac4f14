/*
 * Shows horizontal and vertical rulers that share a calibration factor set by plus and minus
 * buttons, and keeps measurement labels inside the root layout. The screen DisplayMetrics are
 * filled in onCreate before the touch listeners are attached; click and touch listeners are each
 * built from this activity and an integer.
 */
package com.norvinor.rule.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.norvinor.rule.databinding.ActivityRulerBinding
import app.ads.events.DisplayMetricsFactory
import app.ads.events.MeasureTouchListener
import app.ads.events.RulerClickListener

class RulerActivity : AppCompatActivity() {


    /**
     * Filled with the real display values by getMetrics in onCreate.
     */
    internal val metrics: Lazy<DisplayMetrics> = lazy(DisplayMetricsFactory)

    internal lateinit var binding: ActivityRulerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRulerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 绑定点击事件
        binding.btnPlus.setOnClickListener(RulerClickListener(this, 0))
        binding.btnMinus.setOnClickListener(RulerClickListener(this, 1))
        binding.btnBack.setOnClickListener(RulerClickListener(this, 2))

        // 获取屏幕显示参数
        this@RulerActivity.windowManager.defaultDisplay.getMetrics(metrics.value)

        binding.horizontalRuler.setOnTouchListener(MeasureTouchListener(this, 0))
        binding.verticalRuler.setOnTouchListener(MeasureTouchListener(this, 1))

        // Only the horizontal ruler's factor is read; adjustCalibration writes both rulers, so
        // they stay equal.
        val result = String.format("%.2f", binding.horizontalRuler.calibrationFactor)
        binding.tvCalibration.text = result
    }


    internal fun adjustCalibration(increment: Float) {
        // 调整校准系数，限制在0.8到1.2之间
        val newFactor = (binding.horizontalRuler.calibrationFactor + increment).coerceIn(0.8f, 1.2f)
        binding.horizontalRuler.calibrationFactor = newFactor
        binding.verticalRuler.calibrationFactor = newFactor
        // 更新校准系数显示
        val result = String.format("%.2f", newFactor)
        binding.tvCalibration.text = result
    }

    /**
     * Shows the label; the horizontal label is shifted along X, any other label along Y.
     */
    internal fun placeVerticalLabel(display: TextView, offsetY: Float) {
        display.visibility = View.VISIBLE
        // 设置位置（带边界检测）
        if (display == binding.horizontalLabel) {
            // Clamped so the label stays inside root: root width 1080, label width 200 and offset
            // 950 give 880.
            display.translationX = offsetY.coerceIn(0f,
                binding.root.width - display.width.toFloat())
        } else {
            display.translationY = offsetY.coerceIn(0f,
                binding.root.height - display.height.toFloat())
        }
    }

    /**
     * Same clamping as placeVerticalLabel without changing visibility.
     */
    internal fun moveLabel(display: TextView, offsetX: Float) {
        val root = binding.root
        // 设置位置（带边界检测）
        if (display == binding.horizontalLabel) {
            display.translationX = offsetX.coerceIn(0f,
                root.width - display.width.toFloat())
        } else {
            display.translationY = offsetX.coerceIn(0f,
                root.height - display.height.toFloat())
        }
    }
}
