/*
 * Wraps one NewQuickSearchGroupsUsers value as its only field, newParticipants.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeParticipantsRequestBody(
    val newParticipants: NewQuickSearchGroupsUsers
)
