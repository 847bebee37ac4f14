package com.norvinor.rule.activity

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.norvinor.rule.databinding.ActivityRulerBinding

class RulerActivity : AppCompatActivity() {


    private val metrics by lazy { DisplayMetrics() }

    private lateinit var binding: ActivityRulerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRulerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 绑定点击事件
        binding.btnPlus.setOnClickListener { adjustCalibration(0.01f) }
        binding.btnMinus.setOnClickListener { adjustCalibration(-0.01f) }
        binding.btnBack.setOnClickListener { finish() }

        // 获取屏幕显示参数
        this@RulerActivity.windowManager.defaultDisplay.getMetrics(metrics)

        // Any action other than ACTION_DOWN, including UP and CANCEL, moves the label. Returning
        // true keeps the rest of the gesture on this ruler.
        binding.horizontalRuler.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                placeVerticalLabel(binding.horizontalLabel, event.x)
            } else {
                moveLabel(binding.horizontalLabel, event.x)
            }
            true
        }
        binding.verticalRuler.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                placeVerticalLabel(binding.verticalLabel, event.y)
            } else {
                moveLabel(binding.verticalLabel, event.y)
            }
            true
        }

        // Formatted with the default locale, so the separator may be a comma, e.g. "1,00".
        val result = String.format("%.2f", binding.horizontalRuler.calibrationFactor)
        binding.tvCalibration.text = result
    }


    internal fun adjustCalibration(increment: Float) {
        // 调整校准系数，限制在0.8到1.2之间
        val newFactor = (binding.horizontalRuler.calibrationFactor + increment).coerceIn(0.8f, 1.2f)
        binding.horizontalRuler.calibrationFactor = newFactor
        // Both rulers share one factor, and the label shows the horizontal ruler's value.
        binding.verticalRuler.calibrationFactor = newFactor
        // 更新校准系数显示
        val result = String.format("%.2f", newFactor)
        binding.tvCalibration.text = result
    }

    private fun placeVerticalLabel(display: TextView, offsetY: Float) {
        display.visibility = View.VISIBLE
        // 设置位置（带边界检测）
        display.translationX = offsetY.coerceIn(0f,
            binding.root.width - display.width.toFloat())
        display.translationY = offsetY.coerceIn(0f,
            binding.root.height - display.height.toFloat())
    }

    /**
     * The horizontal label moves only along X, and any other label moves only along Y. If the
     * label is larger than the root, the upper bound drops below 0 and coerceIn throws.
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
