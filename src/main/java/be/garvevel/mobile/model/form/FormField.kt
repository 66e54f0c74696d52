/*
 * Describes one form input and works out its display label and validity from its type, required
 * flag, options and current value; isValid picks one check for each type.
 */
package be.garvevel.mobile.model.form

import android.util.Patterns

data class FormField(
    val id: String,
    val category: FormFieldCategory,
    val label: String,
    val type: FormFieldType,
    val options: List<FormOption>,
    val value: String,
    val isReadOnly: Boolean,
    val isRequired: Boolean,
    val error: String?,
    val isActionDone: Boolean = false,
    val description: String? = null,
) {
    /**
     * A label "Name" gives "Name  *" when required and "Name " otherwise.
     */
    val labelText = "$label ${if (isRequired) " *" else ""}"

    private val isRequiredNotEmptyCheck: Boolean get() = !isRequired || value.isNotEmpty()
    /**
     * A required select passes only when the value equals some option id, so an empty value fails.
     */
    private val isValidOption: Boolean get() = !isRequired || options.firstOrNull { it.id == value } != null

    val isValid: Boolean
        get() =
            when (type) {
                FormFieldType.TEXT -> isRequiredNotEmptyCheck
                // A required email must match Android's email pattern in full, while an optional
                // email passes unchecked.
                FormFieldType.EMAIL -> if (isRequired) Patterns.EMAIL_ADDRESS.matcher(value).matches() else true
                FormFieldType.DATE -> isRequiredNotEmptyCheck
                FormFieldType.SINGLE_SELECT -> isValidOption
                FormFieldType.MULTI_SELECT -> isValidOption
                FormFieldType.UNKNOWN -> isRequiredNotEmptyCheck
            }
}
