/*
 * Removes one user from the participant or the organiser selection and saves it. The user id list
 * is rebuilt from the current users without this user's id. It is then passed with the current
 * groups and user roles, so those stay unchanged.
 */
package be.garvevel.mobile.modules.planner.detail

import android.view.View
import be.garvevel.mobile.modules.planner.data.User

/**
 * Removes [user] from the participants (variant 0) or from the organisers (any other value).
 */
class RemoveUserClickListener(
    val fragment: BasePlannedElementEditFragment,
    val user: User,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val baseViewModel = fragment.baseViewModel
                // Every entry with a matching id is dropped, so ids 4, 4, 9 with user 4 removed
                // leave only 9.
                val remainingUsers = baseViewModel.participants.users
                    .map { it.id }
                    .filter { it != user.id }
                baseViewModel.saveParticipants(remainingUsers, baseViewModel.currentParticipantGroups(), baseViewModel.currentParticipantUserRoles())
            }
            else -> {
                val baseViewModel = fragment.baseViewModel
                // Same rebuild against the organisers' users, leaving their groups and roles as
                // they are.
                val remainingUsers = baseViewModel.organisers.users
                    .map { it.id }
                    .filter { it != user.id }
                baseViewModel.saveOrganisers(remainingUsers, baseViewModel.currentOrganiserGroups(), baseViewModel.currentOrganiserUserRoles())
            }
        }
    }
}
