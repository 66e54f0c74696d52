/*
 * Holds one named, typed action with an integer value and enabled flag.
 */
package be.garvevel.mobile.model.account

data class NotifyEventSettingActionType(
    val name: String,
    val type: String,
    val value: Int,
    val isEnabled: Boolean
)
