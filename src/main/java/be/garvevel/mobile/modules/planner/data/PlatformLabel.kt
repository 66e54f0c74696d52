/*
 * Label bound to a numeric platform id.
 */
package be.garvevel.mobile.modules.planner.data

data class PlatformLabel(
	override val id: String,
	override val text: String,
	override val color: String,
	override val isVisible: Boolean,

	val platformId: Int
) : Label() {
	/**
	 * Only the platform id is set here; the third argument stays null, unlike UserLabel.
	 */
	override fun toPlannedLabel() = PlannedLabel(id, platformId, null, "platform")
}
