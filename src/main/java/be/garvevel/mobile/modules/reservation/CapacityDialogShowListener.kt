/*
 * Hooks the positive button of an already built dialog so that a whole number typed into the field
 * is passed to the listener's onCapacityAdded and the dialog closes. It must be registered as the
 * dialog's show listener.
 */
package be.garvevel.mobile.modules.reservation

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.modules.reservation.adapter.ReservationItemAdapter

class CapacityDialogShowListener(
    private val dialog: AlertDialog,
    private val text: EditText,
    private val listener: ReservationItemAdapter.ReservationOnClickListener
) : DialogInterface.OnShowListener {

    override fun onShow(
        dialogInterface: DialogInterface
    ) {
        // Replacing the click listener overrides the default auto-dismiss, so the dialog closes
        // only through the explicit dismiss below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener {
                // Empty or non-numeric input is ignored; the dialog then
                // stays open.
                val number: Int =
                    text.text.toString().toIntOrNull() ?: return@setOnClickListener
                listener.onCapacityAdded(number)
                dialog.dismiss()
            }
    }

}
