/*
 * A plain View click listener rather than a dialog button listener, so the dialog closes only
 * through the explicit dismiss below.
 */
package be.garvevel.mobile.modules.form

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingFragment
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs

/**
 * OK button of the new-folder dialog: a valid, non-empty name creates the folder in the folder
 * shown and closes the dialog; otherwise the dialog stays open with an error on the name.
 */
class FolderCreateListener(
    private val editText: EditText,
    private val fragment: DirectoryListingFragment,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only trailing spaces are dropped: "Docs  " becomes "Docs", while a name made only of
        // spaces becomes empty and is refused.
        val name = editText.text.trimEnd().toString()
        // The folder is created only when the name is not empty and validateCharacters returns
        // false for it.
        if (name.isNotEmpty() && !MyDocDialogs.validateCharacters(name)) {
            fragment.createFolder(name)
            dialog.dismiss()
            return
        }
        editText.requestFocus()
        MyDocDialogs.showErrorMessageOnEditText(editText)
    }
}
