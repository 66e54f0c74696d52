/*
 * Wraps a list of class models together with the usesMyClasses flag.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceGetClassesResponse(
	val usesMyClasses: Boolean,
	val classes: List<PresenceClassApiModel>,
)
