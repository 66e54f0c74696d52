/*
 * Builds the name dialogs of the documents screens and holds the name rules they check.
 * dialogWithMargin wraps an EditText in an inset FrameLayout and shows an AlertDialog whose OK
 * button has no handler of its own. renameDialog then attaches a RenameItemClickListener, which is
 * given the item, the field, the dialog and the MyDocDialogListener, whose renameItem receives the
 * new name.
 */
package be.garvevel.mobile.modules.mydoc.helpers

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import be.garvevel.mobile.R
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.form.FormViewDialogListener
import be.garvevel.mobile.modules.reservation.RenameItemClickListener

/**
 * The name dialogs of "my documents" (new folder, rename) and the checks on the names typed in
 * them.
 */
object MyDocDialogs {

    /**
     * Characters a file or folder name may not hold.
     */
    private val FORBIDDEN_CHARACTERS = Regex("[\\\\/:*?\"<>|]")

    interface MyDocDialogListener {
        /**
         * OK was tapped with a valid name.
         */
        fun didTapOk(text: String)

        // Called with the item and its new name; the fragment shows its loading overlay and
        // forwards both to the presenter.
        fun renameItem(item: DirectoryListingItem, newName: String)
    }

    /**
     * True when the name holds a character a file or folder name may not hold.
     */
    fun validateCharacters(text: String): Boolean = FORBIDDEN_CHARACTERS.containsMatchIn(text)

    /**
     * Sets the field's error text, shown by Android as an icon and popup on the EditText, without
     * closing the dialog.
     */
    fun showErrorMessageOnEditText(editText: EditText) {
        editText.error = editText.context.getString(R.string.my_doc_invalid_name)
    }

    /**
     * Shows a dialog with the edit text (holding text) inset from the dialog's edges. It is returned
     * already shown, so callers can replace the OK button's listener to keep the dialog open on a
     * wrong name.
     */
    fun dialogWithMargin(context: Context, title: String, text: String, editText: EditText): AlertDialog {
        editText.setText(text)
        // Puts the cursor after the last character, so typing appends to the prefilled name.
        editText.setSelection(editText.text.length)
        // Keeps the field on one line, so Enter cannot put a newline into the name.
        editText.setSingleLine()
        val margin = context.resources.getDimensionPixelSize(R.dimen.my_doc_dialog_margin)
        val container = FrameLayout(context)
        // The margin is applied on the left and right only, through the field's layout params
        // inside the container.
        container.addView(editText, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = margin
            rightMargin = margin
        })
        // The cancel button uses FormViewDialogListener.MY_DOC_DIALOGS_1, while OK gets no handler
        // here until a caller sets one.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(container)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, FormViewDialogListener.MY_DOC_DIALOGS_1)
            .show()
    }

    /**
     * Rename dialog: a file is shown and edited without its extension, which it keeps.
     */
    fun renameDialog(context: Context, item: DirectoryListingItem, listener: MyDocDialogListener) {
        val editText = EditText(context)
        // A file named report.pdf is edited as report; a folder shows its full name.
        val name = if (item is DirectoryListingFile) item.nameWithoutExtension() else item.name
        val dialog = dialogWithMargin(context, context.getString(R.string.my_doc_rename), name, editText)
        // Setting the button's own listener after show() stops the dialog from closing by itself
        // on OK; closing is left to RenameItemClickListener, which is given the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(RenameItemClickListener(item, editText, dialog, listener))
    }
}
