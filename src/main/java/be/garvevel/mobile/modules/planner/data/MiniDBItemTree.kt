/*
 * Recursive item node whose children are MiniDBItemTree nodes, so trees nest to any depth.
 */
package be.garvevel.mobile.modules.planner.data

data class MiniDBItemTree(
    val id: String,
    val platformId: Int,
    val title: String,
    val icon: String?,
    val children : List<MiniDBItemTree>
){
    /**
     * Only platformId and id are used, so title, icon and children are ignored.
     */
    fun getIdentifier(): MiniDbItemIdentifier {
        return MiniDbItemIdentifier(platformId, id)
    }
}
