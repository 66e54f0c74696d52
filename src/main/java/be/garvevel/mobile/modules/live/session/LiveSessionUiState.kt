package be.garvevel.mobile.modules.live.session

import be.garvevel.mobile.model.live.SessionInfoApiModel
import be.garvevel.mobile.modules.live.models.SessionUiModel

/**
 * UI state of the live session screen: the session model, its info and the current session state.
 */
data class LiveSessionUiState(
    val sessionUiModel: SessionUiModel?,
    val sessionInfo: SessionInfoApiModel?,
    val state: LiveSessionState
)
