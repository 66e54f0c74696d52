/*
 * Holds the presence screen's status, selected class, pupils and filters, all null until loaded.
 */
package be.garvevel.mobile.modules.presence.presentation

import be.garvevel.mobile.modules.presence.data.entities.PresenceGetPupilsResponse
import be.garvevel.mobile.modules.presence.presentation.entities.ClassUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.FilterUiModel

data class PresencesUiState(
    val status: StatusUiState? = null,
    val selectedClass: ClassUiModel? = null,
    val pupils: PresenceGetPupilsResponse? = null,
    val filters: List<FilterUiModel>? = null
) {
    /**
     * True only for a selected class whose groupID is not -1, whose userCanConfirm is false, and
     * with non-null, non-empty filters.
     */
    fun showMenuFilter(): Boolean =
        selectedClass?.let {
            it.groupID != -1 && !it.userCanConfirm && (filters?.isNotEmpty() == true)
        } ?: false
}
