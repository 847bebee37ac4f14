package app.ui

import android.view.View

/** A page effect applied by position: 0 is the centre page, -1 and 1 its neighbours. */
interface PageEffect {
    /**
     * Position is a Float, so values between pages, such as 0.5, must work too.
     */
    fun applyToPage(view: View, position: Float)
}
