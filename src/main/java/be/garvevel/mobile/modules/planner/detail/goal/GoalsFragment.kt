/*
 * Turns the repository's goals data into one flat list of detail view items each time the view is
 * created, then hands it to the adapter. Nothing is observed, so later changes to the data appear
 * only when the view is built again.
 */
package be.garvevel.mobile.modules.planner.detail.goal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.goal.hasDeprecatedGoals
import be.garvevel.mobile.modules.planner.detail.DeprecatedGoalsViewItem
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.PlannedElementDetailView
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.ZillGoalViewItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * All goals of a planned element, without the limit of three that the detail screen applies:
 * the ZILL goals, then each leerplan structure with its selected levels. Opened from the detail's
 * "more" button with the element's COLOR; the goals themselves come from the repository.
 */
@AndroidEntryPoint
class GoalsFragment : Hilt_GoalsFragment() {

    val viewModel: GoalsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is absent, and that null is passed on to header.setBgColor.
        color = arguments?.getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEditButtonVisibility(false)
        // The data is read synchronously below, so there is nothing to wait for: the loading view
        // is hidden and the list shown at once.
        loadingView.makeGone()
        recyclerView.makeVisible()

        header.setBgColor(color)
        header.setTitleText(getString(R.string.planner_goals))

        val data = viewModel.detailGoalsData
        val items = mutableListOf<PlannedElementDetailView>()
        if (hasDeprecatedGoals(data.leerplanStructures)) {
            items += DeprecatedGoalsViewItem
        }
        if (data.zillGoalInfoList.isNotEmpty()) {
            items += SubtitleViewItem(subtitle = getString(R.string.planner_zill_goals_subtitle), color = R.color.black_262626)
            // Every goal but the last gets a divider: with three goals, indexes 0 and 1 have
            // showDivider true and index 2 false.
            data.zillGoalInfoList.forEachIndexed { index, goal ->
                items += ZillGoalViewItem(goal = goal, showDivider = index < data.zillGoalInfoList.size - 1)
            }
        }
        data.leerplanStructures.forEach { structure ->
            val levels = getLevelItems(data.selectedIds, structure.config, structure.children)
            if (levels.isNotEmpty()) {
                items += SubtitleViewItem(subtitle = structure.title, color = R.color.black_262626)
                items += levels
            }
        }
        // The deprecated notice counts as an item, so a list holding only that notice shows no
        // empty state.
        if (items.isEmpty()) {
            items += EmptyStateViewItem(getString(R.string.planner_goals_empty_state))
        }
        adapter.setItems(items)
    }

    /**
     * Goals are edited from the element's own edit screen, not here.
     */
    override fun navigateToEdit() {}
}
