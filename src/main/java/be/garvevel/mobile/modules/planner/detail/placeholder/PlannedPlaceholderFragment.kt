/*
 * Shows a planned placeholder's details by collecting PlannedPlaceholderViewModel's state while
 * the fragment is started: a Loading state shows only the loading view, and a Content state fills
 * the header and the list adapter. The placeholder ID and color travel in the fragment arguments
 * set by newInstance. The ViewModel reads the same ID from its saved state. navigateToEdit
 * forwards both values to the edit screen, either as a detail pane on wide layouts or as a
 * separate activity.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

import be.garvevel.mobile.modules.planner.detail.PlannedElementDetailView
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditActivity
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditFragment
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.ui.ext.makeVisible as makeVisibleView
import be.garvevel.mobile.ui.setSvgIcon

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedPlaceholderFragment : Hilt_PlannedPlaceholderFragment() {

    /**
     * Scoped to this fragment, so its SavedStateHandle starts out holding this fragment's
     * arguments.
     */
    private val viewModel: PlannedPlaceholderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Kept from the arguments for the header and for edit navigation, and may be null.
        color = args.getString(PlannedPlaceholderActivity.EXTRA_COLOR)
    }

    override fun navigateToEdit() {
        // This throws if the arguments lack the ID, which newInstance always sets.
        val objectId = requireArguments().getString(PlannedPlaceholderActivity.EXTRA_PLANNED_PLACEHOLDER_ID)!!
        // Wide layouts replace a detail pane in place, while other layouts open
        // PlannedPlaceholderEditActivity with the same extra keys.
        if (Application.getInstance().isWide()) {
            val fragment = PlannedPlaceholderEditFragment.newInstance(objectId, color)
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 2)
        } else {
            startActivity(Intent(context, PlannedPlaceholderEditActivity::class.java).also {
                it.putExtra(PlannedPlaceholderActivity.EXTRA_PLANNED_PLACEHOLDER_ID, objectId)
                it.putExtra(PlannedPlaceholderActivity.EXTRA_COLOR, color)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and restarts when it starts again;
            // the StateFlow then replays its latest state, so the view is redrawn.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }
                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()
                            // The edit button follows the placeholder's own edit permission.
                            setEditButtonVisibility(state.placeholder.capabilities.canUserEdit)

                            // The list is rebuilt from scratch on each Content state.
                            val items = mutableListOf<PlannedElementDetailView>()
                            with(header) {
                                setBgColor(color)
                                image.makeVisibleView()
                                setSvgIcon("fullscreen_focus")
                                setIconRoundedBackground(true)
                                setTitleText(getString(R.string.planner_placeholder_title))
                                setPeriod(state.placeholder.period)
                            }
                            // The list order is organisers, then participants, then courses.
                            items += getOrganisersViews(state.placeholder.organisers)
                            items += getParticipantsViews(state.placeholder.participants)
                            items += getCoursesViews(state.placeholder.courseObjects)
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The color may be null; it is stored as it is and read back in onCreate.
         */
        fun newInstance(plannedPlaceholderId: String, color: String?): PlannedPlaceholderFragment {
            return PlannedPlaceholderFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString(PlannedPlaceholderActivity.EXTRA_PLANNED_PLACEHOLDER_ID, plannedPlaceholderId)
                    args.putString(PlannedPlaceholderActivity.EXTRA_COLOR, color)
                }
            }
        }
    }
}
