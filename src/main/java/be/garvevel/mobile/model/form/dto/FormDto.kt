/*
 * Gson-mapped form payload; toForm builds the domain Form, copying title and description and
 * converting fields through toFormFields in order.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.Form
import com.google.gson.annotations.SerializedName

data class FormDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("fields")
    val fields: List<FormFieldDto>,
) {
    fun toForm() = Form(
        title = title,
        description = description,
        fields = fields.toFormFields()
    )
}
