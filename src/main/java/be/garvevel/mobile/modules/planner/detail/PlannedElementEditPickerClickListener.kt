/*
 * Opens a picker for a planned element's pill, chosen by the variant: either a course quick search
 * seeded with the already selected courses, or an editor for the given mini-db items. Each branch
 * picks its presentation by layout width. On a wide layout the picker opens inside the current
 * activity, as a dialog or a replaced detail fragment. Otherwise a separate activity is started.
 * In the narrow course case, results return through the fragment's quickSearchForResult launcher.
 */
package be.garvevel.mobile.modules.planner.detail

import android.content.Intent
import android.view.View
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsActivity
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsFragment
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment
import be.garvevel.mobile.ui.component.SmscPill

/**
 * Variant 0 opens the course quick search with [items] as the selected courses,
 * any other value opens the mini-db item editor for [items].
 */
class PlannedElementEditPickerClickListener(
    val fragment: BasePlannedElementEditFragment,
    val items: List<*>,
    val pill: SmscPill,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val courses = items as Iterable<Course>
                val baseViewModel = fragment.baseViewModel
                // The path is built from the session account's domain and the view model's
                // apiType, so it ends in quick-search, then the apiType, then courses.
                val url = "https://" + baseViewModel.sessionManager.session.account.domain +
                    "/planner/api/v1/quick-search/" + baseViewModel.apiType + "/courses"
                // Each course is keyed as platformId, underscore, id; a course with platformId 2
                // and id 17 becomes 2_17.
                val selectedCourses = courses.map { course -> "${course.platformId}_${course.id}" }
                // Only the url and the selected keys carry data here; the map and the other three
                // lists are empty.
                val config = QuickSearchConfig(5423, url, emptyMap(), true, emptyList(), emptyList(), emptyList(), selectedCourses, R.string.planner_courses_search_placeholder)
                if (Application.getInstance().isWide()) {
                    // The dialog is attached to the fragment's child fragment manager, so it lives
                    // within the edit fragment.
                    QuickSearchDialogFragment.newInstance(config).show(fragment.childFragmentManager, "QuickSearchDialogFragment")
                } else {
                    fragment.quickSearchForResult.launch(QuickSearchActivity.newIntent(pill.context, config))
                }
            }
            else -> {
                // The element type is fixed by the receiving screen
                @Suppress("UNCHECKED_CAST")
                val miniDbItems = items as List<Nothing>
                if (Application.getInstance().isWide()) {
                    val miniDbFragment = PlannerEditMiniDbItemsFragment.newInstance(fragment.baseViewModel.apiType, miniDbItems)
                    (fragment.requireActivity() as NavigationDrawerActivity).replaceDetailFragment(miniDbFragment, 3)
                } else {
                    val apiType = fragment.baseViewModel.apiType
                    val intent = Intent(pill.context, PlannerEditMiniDbItemsActivity::class.java)
                    intent.putExtra("PARAM_API_TYPE", apiType)
                    // putParcelableArrayListExtra requires an ArrayList, so the items are copied
                    // into one.
                    intent.putParcelableArrayListExtra("PARAM_MINI_DB_ITEMS", ArrayList(miniDbItems))
                    // Started without a result launcher, so no result is handled in this listener.
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
