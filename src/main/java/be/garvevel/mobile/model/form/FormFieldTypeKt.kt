/*
 * Maps form-type strings to FormFieldType, and the matching is exact and case-sensitive.
 */
@file:JvmName("FormFieldTypeKt")

package be.garvevel.mobile.model.form

import timber.log.Timber

fun String.toFormFieldType(): FormFieldType {
    return when (this) {
        "date" -> FormFieldType.DATE
        "text" -> FormFieldType.TEXT
        "email" -> FormFieldType.EMAIL
        "single-select" -> FormFieldType.SINGLE_SELECT
        "multi-select" -> FormFieldType.MULTI_SELECT
        else -> {
            // Any other string, such as "Date" or an empty one, is logged as an error and becomes
            // UNKNOWN.
            Timber.e("unknown form type found: $this")
            FormFieldType.UNKNOWN
        }
    }
}
