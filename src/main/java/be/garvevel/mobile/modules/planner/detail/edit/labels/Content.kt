package be.garvevel.mobile.modules.planner.detail.edit.labels

import be.garvevel.mobile.modules.planner.data.PlannedLabel
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation

/**
 * The loaded picker: the labels the element has ([selectedPlannedLabels], what is saved), the
 * platform and user labels on offer, the search text, and the colour a new user label gets.
 */
data class Content(
    val showUserLabels: Boolean,
    val selectedPlannedLabels: List<PlannedLabel>,
    val platformLabelsLocation: PlatformLabelLocation?,
    val platformLabelSelections: List<PlatformLabelSelectionModel>,
    val userLabelSelections: List<UserLabelSelectionModel>,
    val searchQuery: String,
    val newLabelColor: String,
) : UiState() {

    /**
     * Platform labels whose text contains the search text, ignoring case.
     */
    val filteredPlatformLabelSelections: List<PlatformLabelSelectionModel>
        get() = platformLabelSelections.filter { it.platformLabel.text.contains(searchQuery.trim(), ignoreCase = true) }

    val filteredUserLabelSelections: List<UserLabelSelectionModel>
        get() = userLabelSelections.filter { it.userLabel.text.contains(searchQuery.trim(), ignoreCase = true) }

    val mode: ContentMode
        get() = when {
            searchQuery.isBlank() && platformLabelSelections.isEmpty() && userLabelSelections.isEmpty() -> ContentMode.EMPTY
            filteredPlatformLabelSelections.isEmpty() && (filteredUserLabelSelections.isEmpty() || !showUserLabels) -> ContentMode.NO_SEARCH_RESULTS
            else -> ContentMode.START
        }
}
