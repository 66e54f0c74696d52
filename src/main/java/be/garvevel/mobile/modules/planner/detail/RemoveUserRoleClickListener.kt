/*
 * Removes one user role from the participant or the organiser selection and saves the result. The
 * current users and groups are read first and passed back unchanged. Only the user role id list is
 * rebuilt without this role's id, so the save receives all three lists with just the roles
 * changed.
 */
package be.garvevel.mobile.modules.planner.detail

import android.view.View
import be.garvevel.mobile.modules.planner.data.UserRole

/**
 * Removes [userRole] from the participants (variant 0) or from the organisers (any other value).
 */
class RemoveUserRoleClickListener(
    val fragment: BasePlannedElementEditFragment,
    val userRole: UserRole,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val baseViewModel = fragment.baseViewModel
                val currentParticipantUsers = baseViewModel.currentParticipantUsers()
                val currentParticipantGroups = baseViewModel.currentParticipantGroups()
                // Role ids 1, 2 with role 2 removed leave 1. When userRoles is null, the chain
                // yields null and an empty role list is saved.
                val remainingUserRoles = baseViewModel.participants.userRoles
                    ?.map { it.id }
                    ?.filter { it != userRole.id }
                baseViewModel.saveParticipants(currentParticipantUsers, currentParticipantGroups, remainingUserRoles ?: emptyList())
            }
            else -> {
                val baseViewModel = fragment.baseViewModel
                val currentOrganiserUsers = baseViewModel.currentOrganiserUsers()
                val currentOrganiserGroups = baseViewModel.currentOrganiserGroups()
                // Same filtering against the organisers' roles; a null list is likewise saved as
                // empty.
                val remainingUserRoles = baseViewModel.organisers.userRoles
                    ?.map { it.id }
                    ?.filter { it != userRole.id }
                baseViewModel.saveOrganisers(currentOrganiserUsers, currentOrganiserGroups, remainingUserRoles ?: emptyList())
            }
        }
    }
}
