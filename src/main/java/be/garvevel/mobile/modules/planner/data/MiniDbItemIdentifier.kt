/*
 * Pairs a platform id with an item id as one key.
 */
package be.garvevel.mobile.modules.planner.data

data class MiniDbItemIdentifier(
    val platformId: Int,
    val id: String
)
