package be.garvevel.mobile.model.form

/**
 * The category a form field is shown under; fields of one category follow each other.
 */
data class FormFieldCategory(
    val id: String,
    val label: String,
)
