package be.garvevel.mobile.modules.planner.detail

/**
 * Grey explanatory line shown under a section subtitle when the section has nothing to list.
 */
data class EmptyStateViewItem(
    val text: String
) : PlannedElementDetailView()
