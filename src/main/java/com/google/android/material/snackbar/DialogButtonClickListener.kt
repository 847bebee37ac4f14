package com.google.android.material.snackbar

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.events.DialogActionListener
import com.norvinor.rule.activity.SplashActivity

/**
 * Dialog button handlers picked by index: 1 is Disagree on the consent dialog, which closes the
 * dialog and runs DialogActionListener's SplashActivity branch.
 */
class DialogButtonClickListener(private val index: Int, private val activity: Any, private val dialog: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any index other than 1 does nothing.
        when (index) {
            1 -> {
                // dialog must be an AlertDialog and activity a SplashActivity, or these casts
                // throw.
                val alertDialog = dialog as AlertDialog
                alertDialog.dismiss()
                // The dialog is already dismissed here; index 2 picks the SplashActivity branch,
                // and BUTTON_NEGATIVE reports Disagree.
                DialogActionListener(activity as SplashActivity, 2).onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }
}
