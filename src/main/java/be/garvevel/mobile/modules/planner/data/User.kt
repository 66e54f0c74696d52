/*
 * Planner user: id, picture URL, name and a sort string.
 */
package be.garvevel.mobile.modules.planner.data

data class User(
	val id: String,

	val pictureUrl: String,

	val name: Name,

	val sort: String
)
