/*
 * Top-level tree with an Int id that holds MiniDBItemTree nodes as children.
 */
package be.garvevel.mobile.modules.planner.data

data class MiniDBTree(
	val id: Int,
	val platformId: Int,
	val title: String,
	val icon: String?,
	val children : List<MiniDBItemTree>
)
