/*
 * Request body carrying only the new name for a rename.
 */
package be.garvevel.mobile.modules.planner.data

data class RenameRequestBody(
	val newName: String
)
