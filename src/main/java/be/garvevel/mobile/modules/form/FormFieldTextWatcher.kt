/*
 * Sends each text change of one form field to the view's presenter, which updates and then
 * revalidates that field.
 */
package be.garvevel.mobile.modules.form

import android.text.Editable
import android.text.TextWatcher

class FormFieldTextWatcher(
    private val view: FormView,
    private val fieldId: String
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The update comes before validation, so the check runs after the new text is passed on.
        view.presenter.updateField(fieldId, s.toString(), true)
        view.presenter.validateAndShowField(fieldId, view.context, true)
    }
}
