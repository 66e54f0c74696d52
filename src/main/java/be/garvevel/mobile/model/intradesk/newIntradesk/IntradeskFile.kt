/*
 * Serializable file item of type FILE whose single available action depends on whether it is a
 * favourite.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import java.io.Serializable

data class IntradeskFile(
    override val id: String,
    override val name: String,
    override val platform: SMSCPlatform,
    val inConfidentialFolder: Boolean,
    override val isFavourite: Boolean,
    val fileSize: Int,
    val mimeType: String,
    override val dateStateChanged: String,
    val currentRevision: CurrentRevision,
    override val dateRecentAction: String
) : NewIntradeskItem, Serializable, NewIntradeskActionItem {
    /**
     * Always exactly one action, the opposite of the current state: a favourite file offers only
     * UNFAVOURITE_ACTION, any other file only FAVOURITE_ACTION.
     */
    override val actions: List<IntradeskActionType>
        get() = if (isFavourite) listOf(IntradeskActionType.UNFAVOURITE_ACTION) else listOf(
            IntradeskActionType.FAVOURITE_ACTION
        )

    override val type: IntradeskType
        get() = IntradeskType.FILE()
}
