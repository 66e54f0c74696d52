/*
 * Pairs a named boolean value with an optional NotifyActionSettingExtra.
 */
package be.garvevel.mobile.model.account

data class NotifyActionSetting(
    val name: String,
    val value: Boolean,
    val extra: NotifyActionSettingExtra?
)
