/*
 * Maps option DTOs in order into a read-only FormOption list; empty input gives an empty list.
 */
package be.garvevel.mobile.model.form.dto

import be.garvevel.mobile.model.form.FormOption

fun List<FormOptionDto>.toFormOptions() = mutableListOf<FormOption>().apply {
    this@toFormOptions.forEach { formOptionDto ->
        add(formOptionDto.toFormOption())
    }
}.toList()
