/*
 * Gson-mapped field category; toFormFieldCategory copies its id and label unchanged into the
 * domain FormFieldCategory, called once per field.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.FormFieldCategory
import com.google.gson.annotations.SerializedName

data class FormFieldCategoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
) {
    fun toFormFieldCategory() = FormFieldCategory(
        id = id,
        label = label,
    )
}
