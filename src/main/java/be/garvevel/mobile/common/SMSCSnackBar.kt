/*
 * Constructing it shows the message in a Snackbar for 2000 milliseconds.
 */
package be.garvevel.mobile.common

import android.view.View

import com.google.android.material.snackbar.Snackbar

class SMSCSnackBar(message: String, view: View) {
    init {
        Snackbar.make(view, message, 2000)
            .show()
    }
}
