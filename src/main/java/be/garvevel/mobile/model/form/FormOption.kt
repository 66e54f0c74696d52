package be.garvevel.mobile.model.form

/**
 * A selectable option of a form field: the id is the value sent back, the label is what is shown.
 */
data class FormOption(
    val id: String,
    val label: String,
)
