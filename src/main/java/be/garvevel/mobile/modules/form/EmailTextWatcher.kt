/*
 * Pushes each text change in a form field to the presenter, then revalidates that field.
 */
package be.garvevel.mobile.modules.form

import android.text.Editable
import android.text.TextWatcher

class EmailTextWatcher constructor(private val formView: FormView, private val fieldId: String) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        this.formView.presenter.updateField(this.fieldId, s.toString(), true)
        // Runs after updateField so validation sees the text just stored, not the previous value.
        this.formView.presenter.validateAndShowField(this.fieldId, this.formView.context, false)
    }

    override fun afterTextChanged(s: Editable) {
    }
}
