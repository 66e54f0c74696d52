/*
 * Pairs a field id with the error message meant for that field.
 */
package be.garvevel.mobile.model.form

data class FormFieldError(val fieldId: String, val error: String)
