/*
 * Gson-mapped form field whose toFormField builds the domain FormField, converting its nested
 * category and options DTOs and its type string along the way.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.form.toFormFieldType
import com.google.gson.annotations.SerializedName

data class FormFieldDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: FormFieldCategoryDto,
    @SerializedName("label")
    val label: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("options")
    val options: List<FormOptionDto>,
    @SerializedName("value")
    val value: String?,
    @SerializedName("readOnly")
    val isReadOnly: Boolean,
    @SerializedName("required")
    val isRequired: Boolean,
) {
    /**
     * A JSON null value becomes an empty string, so the domain field always gets a String; the
     * unnamed trailing null fills the ninth FormField parameter by position.
     */
    fun toFormField() = FormField(
        id = id,
        category = category.toFormFieldCategory(),
        label = label,
        type = type.toFormFieldType(),
        options = options.toFormOptions(),
        value = value ?: "",
        isReadOnly = isReadOnly,
        isRequired = isRequired,
        null
    )
}
