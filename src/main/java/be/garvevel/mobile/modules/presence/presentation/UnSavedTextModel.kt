/*
 * Optional parts of an unsaved-changes message, all null by default.
 */
package be.garvevel.mobile.modules.presence.presentation

import androidx.annotation.StringRes

data class UnSavedTextModel(
    @StringRes val resId: Int? = null,
    val whenDate: String? = null,
    val whenHour: String? = null,
    val author: String? = null
)
