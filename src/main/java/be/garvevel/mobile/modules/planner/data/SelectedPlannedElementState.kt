/*
 * Either nothing is selected, or Data holds the selected element's summary.
 */
package be.garvevel.mobile.modules.planner.data

sealed class SelectedPlannedElementState {
	object Empty: SelectedPlannedElementState()
	data class Data(
		val plannedElement: PlannedElementSummary
	): SelectedPlannedElementState()
}
