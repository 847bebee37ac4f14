package util

import android.content.Context

/**
 * Screen measures the splash ad slot needs.
 */
object ScreenMetrics {
    /** The status bar height in px (0 when the system names none): the top inset the ad area reaches into. */
    fun safeAreaInset(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when there is no such resource, hence the 0 fallback.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
