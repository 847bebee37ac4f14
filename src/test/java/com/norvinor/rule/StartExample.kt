package com.norvinor.rule

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Start example (not a test: surefire's default includes skip this name). Starts the app from its
 * launcher on a first start, prints the consent dialog, taps Agree and prints the next screen.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        // Reset so the run matches a clean first start.
        AppTestSupport.resetAds()
        val (splash, dialog) = AppTestSupport.firstStart()
        println("== ${splash.javaClass.simpleName}: consent dialog")
        println(dialog.findViewById<TextView>(R.id.agreement_message).text)
        val agree = dialog.findViewById<Button>(R.id.btn_agree)
        println("[${agree.text}] tapped")
        agree.performClick()
        // SDK start, splash ad shown and closed, then the 200 ms jump
        AppTestSupport.idle(500)
        val next = AppTestSupport.nextStarted()
        // check() fails with the intent in its message, so a run that stops elsewhere shows where
        // it went.
        check(next?.component?.className == MainActivity::class.java.name) { "next screen: $next" }
        // Main is built from the very intent the splash sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppTestSupport.idle(500)
        println("== ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
    }

    private fun printTexts(view: View) {
        // Only shown, non-empty texts are printed, so hidden views and empty labels are skipped.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = JUnitCore.main(StartExample::class.java.name)
    }
}
