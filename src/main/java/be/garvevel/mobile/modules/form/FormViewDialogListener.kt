/*
 * One DialogInterface.OnClickListener class, with a private constructor, backs all the named
 * shared instances in the companion. Each instance fixes an id, and onClick chooses by that id:
 * most ids dismiss the dialog, 16 cancels it, and 6, 7, 8, 12 and 13 do nothing. An instance holds
 * only its id, so the same one can be attached to many dialogs.
 */
package be.garvevel.mobile.modules.form

import android.content.DialogInterface

class FormViewDialogListener private constructor(private val classId: Int) : DialogInterface.OnClickListener {

    /**
     * The pressed button (which) is ignored; only classId matters.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            5 -> {
                dialog.dismiss()
            }
            // Ids 6, 7 and 8 perform no action in this listener.
            6 -> {
            }
            7 -> {
            }
            8 -> {
            }
            9 -> {
                dialog.dismiss()
            }
            10 -> {
                dialog.dismiss()
            }
            11 -> {
                dialog.dismiss()
            }
            12 -> {
            }
            13 -> {
            }
            14 -> {
                dialog.dismiss()
            }
            15 -> {
                dialog.dismiss()
            }
            16 -> {
                // Unlike dismiss, cancel also invokes the dialog's OnCancelListener before closing
                // it.
                dialog.cancel()
            }
            17 -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * Ids are fixed per constant and do not follow declaration order; FILE_LIST_FRAGMENT is 1,
     * while FORM_VIEW_DISMISS is 0.
     */
    companion object {
        val FILE_LIST_FRAGMENT = FormViewDialogListener(1)
        val FORM_VIEW_DISMISS = FormViewDialogListener(0)
        val FORM_VIEW_CANCEL = FormViewDialogListener(2)
        val HELPDESK_TICKET_CREATE_DISMISS = FormViewDialogListener(3)
        val ATTACHMENT_HELPER_DISMISS = FormViewDialogListener(4)
        val CHOOSE_COLOR_DIALOG = FormViewDialogListener(5)
        val MY_DOC_DIALOGS_1 = FormViewDialogListener(6)
        val MY_DOC_DIALOGS_2 = FormViewDialogListener(7)
        val MY_DOC_DIALOGS_3 = FormViewDialogListener(8)
        val BASE_PLANNED_ATTACHMENTS = FormViewDialogListener(9)
        val BASE_PLANNED_WEBLINKS = FormViewDialogListener(10)
        val PLANNER_EDIT_WEBLINK = FormViewDialogListener(11)
        val PRESENCE = FormViewDialogListener(12)
        val RESERVATION_NEW = FormViewDialogListener(13)
        val REPORTS_1 = FormViewDialogListener(14)
        val REPORTS_2 = FormViewDialogListener(15)
        val DOWNLOAD_UTILS_CANCEL = FormViewDialogListener(16)
        val MATERIAL_DIALOG = FormViewDialogListener(17)
    }
}
