package be.garvevel.mobile.modules.planner.detail

/**
 * The "more" button row of a detail list.
 */
class MoreButtonViewItem(
    /**
     * Holds the click action for the button. This class stores it and never calls it.
     */
    val onClickListener: () -> Unit
) : PlannedElementDetailView()
