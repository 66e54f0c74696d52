/*
 * Groups a form's title, description, ordered field list and optional header and footer text.
 */
package be.garvevel.mobile.model.form

data class Form(
    val title: String,
    val description: String,
    val fields: List<FormField>,
    val header: String? = null,
    val footer: String? = null,
)
