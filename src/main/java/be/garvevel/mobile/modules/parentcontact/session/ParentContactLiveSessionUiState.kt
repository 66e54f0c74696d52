/*
 * Combines the loaded session, its info and the derived screen state into one value that the
 * presenter hands to the view.
 */
package be.garvevel.mobile.modules.parentcontact.session

import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSessionInfo

data class ParentContactLiveSessionUiState(
    val session: ParentContactSession,
    val sessionInfo: ParentContactSessionInfo?,
    val state: ParentContactLiveSessionState
)
