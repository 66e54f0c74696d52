/*
 * Removes one group from either the participant or the organiser selection and saves the result
 * through the view model. Each save call takes users, groups and user roles together. The other
 * two lists are therefore passed back from the view model's current values, and only the group id
 * list is rebuilt.
 */
package be.garvevel.mobile.modules.planner.detail

import android.view.View
import be.garvevel.mobile.modules.planner.data.Group

/**
 * Removes [group] from the participants (variant 0) or from the organisers (any other value).
 */
class RemoveGroupClickListener(
    val fragment: BasePlannedElementEditFragment,
    val group: Group,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val baseViewModel = fragment.baseViewModel
                val currentParticipantUsers = baseViewModel.currentParticipantUsers()
                // Every other group id is kept: removing group 5 from ids 3, 5, 8 saves 3, 8. When
                // groups is null, the chain yields null and an empty list is saved.
                val remainingGroups = baseViewModel.participants.groups
                    ?.map { it.id }
                    ?.filter { it != group.id }
                baseViewModel.saveParticipants(currentParticipantUsers, remainingGroups ?: emptyList(), baseViewModel.currentParticipantUserRoles())
            }
            else -> {
                val baseViewModel = fragment.baseViewModel
                val currentOrganiserUsers = baseViewModel.currentOrganiserUsers()
                // Same filtering against the organisers' groups, with null again saved as empty.
                val remainingGroups = baseViewModel.organisers.groups
                    ?.map { it.id }
                    ?.filter { it != group.id }
                baseViewModel.saveOrganisers(currentOrganiserUsers, remainingGroups ?: emptyList(), baseViewModel.currentOrganiserUserRoles())
            }
        }
    }
}
