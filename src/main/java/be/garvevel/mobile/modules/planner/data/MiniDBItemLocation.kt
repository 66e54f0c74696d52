/*
 * Describes an item location by type, id, platformId and whether it is selectable.
 */
package be.garvevel.mobile.modules.planner.data

data class MiniDBItemLocation(val type: String, val id: String, val platformId: Int, val selectable : Boolean) {

    /**
     * The identifier takes platformId first, then id.
     */
    fun getIdentifier(): MiniDbItemIdentifier {
        return MiniDbItemIdentifier(platformId, id)
    }
}
