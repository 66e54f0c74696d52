/*
 * Maps field DTOs in order into a read-only list of FormFields; empty input gives an empty list.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.FormField

fun List<FormFieldDto>.toFormFields() = mutableListOf<FormField>().apply {
    this@toFormFields.forEach { formFieldDto ->
        add(formFieldDto.toFormField())
    }
}.toList()
