/*
 * Handles the confirm button of a rename dialog for a folder or file in a document listing. The
 * trimmed entry is compared with the current name, which for files is the name without extension,
 * and an unchanged name just closes the dialog. Otherwise renameItem is called and the dialog
 * dismissed only when MyDocDialogs.validateCharacters returns false for the trimmed entry and the
 * field is not empty. In every other case focus returns to the field and an error is shown on it.
 * Items that are neither folder nor file are left untouched.
 */
package be.garvevel.mobile.modules.reservation

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs

class RenameItemClickListener(
    private val item: DirectoryListingItem,
    private val text: EditText,
    private val dialog: AlertDialog,
    private val listener: MyDocDialogs.MyDocDialogListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (item is DirectoryListingFolder) {
            val folder = item
            if (text.text.trimEnd().toString() == folder.name) {
                dialog.dismiss()
                return
            }
            if (!MyDocDialogs.validateCharacters(text.text.trimEnd().toString())) {
                val s: String = text.text.toString()
                // Emptiness is checked on the raw text, while the trimmed text is what gets passed
                // on.
                if (s.isNotEmpty()) {
                    listener.renameItem(folder, text.text.trimEnd().toString())
                    dialog.dismiss()
                    return
                }
            }
            text.requestFocus()
            MyDocDialogs.showErrorMessageOnEditText(text)
        } else if (item is DirectoryListingFile) {
            val file = item
            if (text.text.trimEnd().toString() == file.nameWithoutExtension()) {
                dialog.dismiss()
                return
            }
            if (!MyDocDialogs.validateCharacters(text.text.trimEnd().toString())) {
                val s: String = text.text.toString()
                if (s.isNotEmpty()) {
                    // The listener receives the result of fullNameWithExtension applied to the
                    // trimmed text and the file, not the bare text.
                    listener.renameItem(
                        file,
                        file.fullNameWithExtension(
                            text.text.trimEnd().toString(),
                            file
                        )
                    )
                    dialog.dismiss()
                    return
                }
            }
            text.requestFocus()
            MyDocDialogs.showErrorMessageOnEditText(text)
        }
    }
}
