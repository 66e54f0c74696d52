/*
 * Handles the OK button of the select dialogs built by FormView. It reads the checked rows from
 * the dialog's list view, turns row positions into option ids and gives the new value to the
 * presenter. It then asks the presenter to validate and redisplay the field. The kind value picks
 * multi-choice handling, which produces comma-joined ids; any other value is handled as single
 * choice.
 */
package be.garvevel.mobile.modules.form

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import be.garvevel.mobile.model.form.FormField

internal class FormViewSelectListener(private val view : FormView, private val field : FormField, private val kind : Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            FIELD_SINGLE_MULTI -> {
                di.dismiss()
                // checkedItemPositions can keep positions that were later unchecked with a false
                // value, so only true entries are collected: keys 0 and 2 true with 1 false give
                // [0, 2].
                val checkBoxes = (di as AlertDialog).listView.checkedItemPositions
                val selectedIndexes = mutableListOf<Int>()
                for (index in 0 until checkBoxes.size()) {
                    val option = checkBoxes.keyAt(index)
                    if (checkBoxes.valueAt(index)) selectedIndexes += option
                }
                // Positions index field.options in display order, so [0, 2] with ids a, b, c gives
                // "a,c", the format showFieldMultiSelect splits. With nothing checked the value
                // becomes an empty string.
                val selectedOptions = selectedIndexes.fold(mutableListOf<String>()) { acc, selectedOption -> acc += field.options[selectedOption].id; acc }
                view.presenter.updateField(field.id, selectedOptions.joinToString(separator = ","), true)
                view.presenter.validateAndShowField(field.id, view.context, true)
            }
            else -> {
                di.dismiss()
                val checkedItemPosition = (di as AlertDialog).listView.checkedItemPosition
                // -1 means no row is checked, and in that case the field is left unchanged and not
                // revalidated.
                when (checkedItemPosition) {
                    -1 -> {}
                    else -> {
                        view.presenter.updateField(field.id, field.options[checkedItemPosition].id, true)
                        view.presenter.validateAndShowField(field.id, view.context, true)
                    }
                }
            }
        }
    }

    companion object {
        const val FIELD_SINGLE_MULTI = 0
        const val FIELD_SINGLE_SELECT = 1
    }
}
