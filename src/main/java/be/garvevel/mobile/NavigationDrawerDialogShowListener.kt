/*
 * When the dialog is shown, its positive button gets an EmailDialogClickListener built from the
 * stored activity, text field, layout, dialog and user.
 */
package be.garvevel.mobile

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.model.User
import com.google.android.material.textfield.TextInputLayout

class NavigationDrawerDialogShowListener constructor(
    private val activity: NavigationDrawerActivity,
    private val dialog: AlertDialog,
    private val text: EditText,
    private val layout: TextInputLayout,
    private val user: User
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        with(activity) {
            // This runs in onShow because AlertDialog buttons exist only after the dialog is
            // shown. Setting the listener on the button replaces the default handler, which would
            // dismiss the dialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                EmailDialogClickListener(activity, text, layout, dialog, this@NavigationDrawerDialogShowListener.user)
            )
        }
    }
}
