/*
 * Groups a named, described event with its list of action types.
 */
package be.garvevel.mobile.model.account

data class NotifyEventSettingEvent(
    val name: String,
    val description: String,
    val actionTypes: List<NotifyEventSettingActionType>
)
