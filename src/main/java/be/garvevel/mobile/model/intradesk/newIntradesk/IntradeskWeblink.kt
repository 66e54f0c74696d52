/*
 * Models a web link entry that belongs to a platform; it reports the WEBLINK type and recomputes
 * its actions from the favourite flag on every read.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import java.io.Serializable

data class IntradeskWeblink(
    override val id: String,
    override var name: String,
    override val platform: SMSCPlatform,
    val inConfidentialFolder: Boolean,
    val url: String,
    override val isFavourite: Boolean,
    val icon: String,
    override val dateStateChanged: String,
    override val dateRecentAction: String,
) : NewIntradeskItem, Serializable, NewIntradeskActionItem {

    override val type: IntradeskType
        get() = IntradeskType.WEBLINK()

    /**
     * Only one toggle is offered: a favourite link can be unfavourited, and any other link can be
     * favourited.
     */
    override val actions: List<IntradeskActionType>
        get() = if (isFavourite) {
            listOf(IntradeskActionType.UNFAVOURITE_ACTION)
        } else {
            listOf(IntradeskActionType.FAVOURITE_ACTION)
        }
}
