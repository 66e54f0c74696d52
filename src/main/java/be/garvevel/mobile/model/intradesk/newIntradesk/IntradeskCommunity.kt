/*
 * Serializable community item holding its platforms; its type is always COMMUNITY and it never
 * offers any actions.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import java.io.Serializable

data class IntradeskCommunity(
    override val id: String,
    override val name: String,
    override val isFavourite: Boolean = false,
    val platforms: List<SMSCPlatform>
) : NewIntradeskItem, Serializable {
    override val actions: List<IntradeskActionType>
        get() = listOf()
    override val type: IntradeskType
        get() = IntradeskType.COMMUNITY()
}
