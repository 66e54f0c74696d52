/*
 * Planner action to show or hide hidden-events text for one week.
 */
package be.garvevel.mobile.modules.planner.data

data class SetHiddenEventsText(
	val show: Boolean,
	val weekTimestamp: Long
) : PlannerAction()
