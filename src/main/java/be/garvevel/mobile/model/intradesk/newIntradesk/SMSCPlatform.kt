/*
 * Models a platform entry, which weblinks reference through their platform field, and reports the
 * PLATFORM type.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import java.io.Serializable

data class SMSCPlatform(
    override val isFavourite: Boolean,
    override val id: String,
    override val name: String,
    val isOwnPlatform: Boolean,
) : NewIntradeskItem, Serializable {

    override val type: IntradeskType
        get() = IntradeskType.PLATFORM()

    /**
     * Always empty, so no action applies to a platform.
     */
    override val actions: List<IntradeskActionType>
        get() = emptyList()
}
