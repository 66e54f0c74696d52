/*
 * Gson-mapped choice option; toFormOption copies its id and label into the domain FormOption.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.FormOption
import com.google.gson.annotations.SerializedName

data class FormOptionDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
) {
    fun toFormOption() = FormOption(
        id = id,
        label = label,
    )
}
