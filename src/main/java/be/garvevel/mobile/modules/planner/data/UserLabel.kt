/*
 * Label bound to a string user id.
 */
package be.garvevel.mobile.modules.planner.data

data class UserLabel(
	override val id: String,
	override val text: String,
	override val color: String,
	override val isVisible: Boolean,

	val userId: String
) : Label() {
	/**
	 * The platform id slot is null and the user id fills the third argument.
	 */
	override fun toPlannedLabel() = PlannedLabel(id, null, userId, "user")
}
