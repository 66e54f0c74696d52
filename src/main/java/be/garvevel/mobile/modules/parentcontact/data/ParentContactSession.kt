/*
 * Holds one parent-contact session as the service returns it, and derives two display values from
 * its raw strings: a localized start date and a two-way session state.
 */
package be.garvevel.mobile.modules.parentcontact.data

import android.content.Context
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.model.live.SessionState
import be.garvevel.mobile.model.live.SettingsApiModel
import be.garvevel.mobile.model.live.UserApiModel

data class ParentContactSession(
        val id: String,
        val owner: UserApiModel,
        val parentContactId: String,
        val participants: List<UserApiModel>,
        val startDate: String,
        val state: String,
        val settings: SettingsApiModel
) {
    // Falls back to the raw start date when it cannot be parsed
    fun formattedDate(context: Context): String =
            DateFormatters.yyyyMMddTHHmmssZ.parse(startDate)?.let {
                DateFormatters.EEEEdMMMMyyyyAtHHmm(context).format(it)
            } ?: startDate

    /**
     * Only the exact string "active" maps to active, and any other value, including unknown ones,
     * becomes started.
     */
    val sessionState get() = if (state == "active") SessionState.active else SessionState.started
}
