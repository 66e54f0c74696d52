/*
 * Holds no state, so the same object can serve as the button listener of any number of dialogs.
 */
package be.garvevel.mobile.modules.form

import android.content.DialogInterface

/**
 * A dialog's cancel button: cancels the dialog, so its cancel listener runs (e.g. a download stops).
 */
object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
