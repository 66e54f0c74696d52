/*
 * Serializable configuration whose two flags are derived from how many communities it holds.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import java.io.Serializable

data class IntradeskConfig(
    val allowOtherPlatforms: Boolean,
    val ownPlatform: SMSCPlatform,
    val communities: List<IntradeskCommunity>
) : Serializable {
    /**
     * With zero communities both flags are false, with one only hasPlatforms is true, and with two
     * or more only hasCommunities is true.
     */
    val hasCommunities: Boolean
        get() = communities.size > 1
    val hasPlatforms: Boolean
        get() = communities.size == 1
}
