/*
 * Contract for listed intradesk entries: an id, a name, a favourite flag, an IntradeskType and a
 * list of allowed IntradeskActionType.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

/**
 * An entry of an intradesk listing: community, platform, folder, file or weblink.
 */
interface NewIntradeskItem {
    val id: String
    val name: String
    val isFavourite: Boolean
    val type: IntradeskType
    val actions: List<IntradeskActionType>
}
