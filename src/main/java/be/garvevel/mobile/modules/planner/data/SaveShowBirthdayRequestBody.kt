/*
 * Request body holding the show-birthday setting as a string.
 */
package be.garvevel.mobile.modules.planner.data

data class SaveShowBirthdayRequestBody(
	val showBirthday: String
)
