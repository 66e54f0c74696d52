/*
 * Request body wrapping the target period for a reschedule.
 */
package be.garvevel.mobile.modules.planner.data

data class RescheduleRequestBody(
	val period: Period
)
