/*
 * Holds an icon resource, title and description for an empty-list display.
 */
package be.garvevel.mobile.common

import androidx.annotation.DrawableRes

data class SMSCEmptyState(
    @DrawableRes val icon: Int,
    val title: String,
    val description: String,
)
