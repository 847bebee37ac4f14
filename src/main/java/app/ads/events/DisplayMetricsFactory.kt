/*
 * Returns a new DisplayMetrics object each time it is called as a function.
 */
package app.ads.events

import android.util.DisplayMetrics

/**
 * 创建 DisplayMetrics 的工厂
 */
object DisplayMetricsFactory : () -> DisplayMetrics {
    override fun invoke() = DisplayMetrics()
}
