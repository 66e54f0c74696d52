/*
 * Groups a list of events under a module string and a title.
 */
package be.garvevel.mobile.model.account

data class NotifyEventSettingModule(
    val module: String,
    val title: String,
    val events: List<NotifyEventSettingEvent>
)
