/*
 * Holds one group's ID and name with three flags: userCanConfirm, userCanRecord and myClass.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PresenceClassApiModel(
	val groupID: Int,
	val name: String,
	val userCanConfirm: Boolean,
	val userCanRecord: Boolean,
	val myClass: Boolean,
)
