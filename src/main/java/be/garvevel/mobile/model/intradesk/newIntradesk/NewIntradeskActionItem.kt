/*
 * Contract for intradesk entries that take actions: an id, an SMSCPlatform and two date strings.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

/**
 * An intradesk entry that can be (un)favourited and trashed: folder, file or weblink.
 */
interface NewIntradeskActionItem {
    val id: String
    val platform: SMSCPlatform
    val dateStateChanged: String
    val dateRecentAction: String
}
