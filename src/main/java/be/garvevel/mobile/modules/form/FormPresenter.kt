/*
 * Keeps the latest state of every form field in fieldsMap and draws it through the view. Every
 * change, whether a value edit, a picked date, a server error or a local validation result, makes
 * a modified copy of the stored field and passes it to showField, which saves it and can redraw
 * it. setData must run first, because the other methods look fields up by id and getValue throws
 * for an id not in the map. The date picker is a round trip: pickDate reads the stored value and
 * opens the picker, and datePicked writes the chosen date back.
 */
package be.garvevel.mobile.modules.form

import android.content.Context
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.form.FormFieldCategory
import be.garvevel.mobile.model.form.FormFieldError
import be.garvevel.mobile.model.form.FormFieldType
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class FormPresenter : RxMvpBasePresenter<FormContract.View>(), FormContract.Presenter {

    /**
     * Field id to its most recent copy; insertion order follows the form, so later iterations
     * visit fields in that order.
     */
    @JvmField
    val fieldsMap: MutableMap<String, FormField> = mutableMapOf()

    // Form
    override fun setData(form: Form) {
        // Clearing both the view and the map lets setData be called again without leaving stale
        // fields behind.
        view?.removeAllFields()
        fieldsMap.clear()

        form.header?.let {
            view?.addHeader(it)
        }

        // Find last field whose type uses the IME "next" action
        val lastNextTextField = form.fields.asReversed().find { field ->
            FormFieldType.imeOptionNextTypes.contains(field.type)
        }

        var previousCategory: FormFieldCategory? = null
        form.fields.forEach { field ->
            if (previousCategory == null || previousCategory != field.category) {
                previousCategory = field.category
                view?.addCategory(field.category)
            }
            // Only the field equal to lastNextTextField gets isActionDone true; if no field has a
            // "next" type, it is null and every field gets false.
            val modifiedFormField = field.copy(isActionDone = lastNextTextField == field)
            showField(modifiedFormField, true)
        }


        form.footer?.let {
            view?.addFooter(it)
        }
    }

    override fun setErrors(errors: List<FormFieldError>) {
        errors.forEach { error ->
            val formField = fieldsMap.getValue(error.fieldId)
            val modifiedFormField = formField.copy(error = error.error)
            showField(modifiedFormField, true)
        }
        view?.showErrorsDialog(errors)
    }

    fun showField(field: FormField, updateUi: Boolean) {
        Timber.d("showField updateUi: $updateUi, field: $field")
        // Stored even when updateUi is false, so getKeyValues and validation see edits that were
        // not redrawn.
        fieldsMap[field.id] = field

        if (updateUi) {
            when (field.type) {
                FormFieldType.TEXT -> view?.showFieldText(field)
                FormFieldType.EMAIL -> view?.showFieldEmail(field)
                FormFieldType.DATE -> view?.showFieldDate(field)
                FormFieldType.SINGLE_SELECT -> view?.showFieldSingleSelect(field)
                FormFieldType.MULTI_SELECT -> view?.showFieldMultiSelect(field)
                FormFieldType.UNKNOWN -> {
                    Timber.e("unknown form type found")
                }
                else -> {
                }
            }
        }
    }

    override fun updateField(fieldId: String, newValue: String, updateUi: Boolean) {
        Timber.d("update field: $fieldId = $newValue, updateUi= $updateUi")
        val formField = fieldsMap.getValue(fieldId)
        val modifiedFormField = formField.copy(value = newValue)
        showField(modifiedFormField, updateUi)
    }

    // Date
    @Suppress("MagicNumber")
    override fun pickDate(fieldId: String) {
        // A missing id throws here, outside the try block.
        val dateString = fieldsMap.getValue(fieldId).value

        var year = 0
        var month = 0
        var day = 0


        try {
            // An empty value or an all-zero date opens the picker on today's date.
            val date1 = if (dateString.isEmpty() || dateString == "0000-00-00") {
                Date()
            } else {
                DateFormatters.yyyyMMdd.parse(dateString)
            }

            val calendar1 = Calendar.getInstance()
            calendar1.time = date1
            year = calendar1[Calendar.YEAR]
            // Calendar months count from zero, so January is 0; datePicked gets the same
            // convention back.
            month = calendar1[Calendar.MONTH]
            day = calendar1[Calendar.DAY_OF_MONTH]
        } catch (e: ParseException) {
            Timber.e(e)
        }

        view?.showDatePicker(fieldId, year, month, day)
    }

    override fun datePicked(fieldId: String, year: Int, month: Int, day: Int) {
        // Starts from the current time and replaces only the year, month and day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val newValue = DateFormatters.yyyyMMdd.format(calendar.time)
        updateField(fieldId, newValue, true)
    }

    // Keyvalues
    override fun getKeyValues(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()

        // Returns a snapshot; later edits do not change a map that has already been returned.
        fieldsMap.values.forEach { field ->
            map[field.id] = field.value
        }
        return map
    }

    // Validation
    override fun validateAndShowForm(context: Context): Boolean {
        val errors = mutableListOf<FormFieldError>()
        // Every field is checked and redrawn, so all errors appear at once instead of stopping at
        // the first.
        fieldsMap.keys.forEach { fieldId ->
            // only add errors, if there are some
            val validateField = validateAndShowField(fieldId, context, true)
            if (validateField != null) {
                errors.add(validateField)
            }
        }

        if (errors.isNotEmpty()) {
            view?.showErrorsDialog(errors)
        }

        // True only when no field failed, and then no dialog is shown.
        return errors.isEmpty()
    }

    override fun validateAndShowField(
        fieldId: String,
        context: Context,
        updateUi: Boolean
    ): FormFieldError? {
        val formField = fieldsMap.getValue(fieldId)
        var error: FormFieldError? = null
        // A valid field has any earlier error cleared and is redrawn.
        if (formField.isValid) {
            val modifiedFormField = formField.copy(error = null)
            showField(modifiedFormField, true)
        } else {
            val errorMessage = when (formField.type) {
                // An empty required email gets the "required" message; any other invalid email
                // gets "not valid".
                FormFieldType.EMAIL ->
                    if (formField.isRequired && formField.value.isEmpty()) {
                        context.getString(R.string.FORM_ERROR_REQUIRED, formField.label)
                    } else {
                        context.getString(R.string.FORM_ERROR_NOT_VALID, formField.label)
                    }
                else -> context.getString(R.string.FORM_ERROR_REQUIRED, formField.label)
            }

            error = FormFieldError(formField.id, errorMessage)
            // The error is returned even when updateUi is false, and in that case the field is not
            // redrawn.
            if (updateUi) {
                val modifiedFormField = formField.copy(error = errorMessage)
                showField(modifiedFormField, true)
            }
        }
        return error
    }
}
