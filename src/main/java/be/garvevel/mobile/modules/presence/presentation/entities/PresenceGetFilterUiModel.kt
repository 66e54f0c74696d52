/*
 * Pairs the list of filters with an isSaved value stored as an Int.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

data class PresenceGetFilterUiModel(
    val filters: List<FilterUiModel>,
    val isSaved: Int,
)
