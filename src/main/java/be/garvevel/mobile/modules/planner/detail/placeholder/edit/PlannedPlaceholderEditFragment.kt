/*
 * Builds an edit screen for a planned placeholder and fills it from the view model's state. In
 * onViewCreated it adds a period editor and three pill views under subtitles. It then collects
 * view-model state while the fragment is started, showing the loading view on Loading and filling
 * every view on Content. Period edits are turned into formatted strings and passed back through
 * viewModel.periodChanged. The color comes from the fragment arguments in onCreate.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedPlaceholderEditFragment : Hilt_PlannedPlaceholderEditFragment() {

    val viewModel: PlannedPlaceholderEditViewModel by viewModels()
    /**
     * These views are assigned in onViewCreated and read by the state collector, so they must
     * exist before the first Content emission arrives.
     */
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var coursesView: PlannedElementEditPillsView

    companion object {
        /**
         * Both values may be null, because Bundle.putString accepts null. They are stored under
         * the "ID" and "COLOR" keys.
         */
        fun newInstance(id: String?, color: String?): PlannedPlaceholderEditFragment {
            val fragment =
                PlannedPlaceholderEditFragment()
            val args = Bundle()
            args.putString("ID", id)
            args.putString("COLOR", color)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was not created with arguments, for example
        // without newInstance. The color itself may still be null.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is handed to the base class field before the observers below are
        // registered.
        baseViewModel = viewModel
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }
        // Collection starts only once the lifecycle reaches STARTED, which happens after
        // onViewCreated returns, so the lateinit views are already assigned. It is cancelled on
        // stop and restarted on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        // Only the loading view changes here, so any previously filled content
                        // stays in place underneath.
                        Loading -> makeVisible(loadingView)
                        is Content -> {
                            makeGone(loadingView)

                            // The header is set again on every Content emission, not just the
                            // first one.
                            binding.header.setTitleText(getString(R.string.planner_edit_placeholder_title))
                            binding.header.setEditTextVisibility(false)
                            binding.header.setSvgIcon("fullscreen_focus")

                            // Each emission redraws all four sections from the same placeholder
                            // snapshot.
                            periodView.showDateHour(state.placeholder.period)
                            showOrganisers(state.placeholder.organisers, organisersView.chipGroup)
                            showParticipants(state.placeholder.participants, participantsView.chipGroup)
                            showCourses(state.placeholder.courseObjects, coursesView.chipGroup)
                        }
                    }
                }
            }
        }

        addSubtitle(getString(R.string.planner_date_hour), true)
        periodView = PlannedElementEditPeriodView(requireContext(),
            listener = object : PlannedElementEditPeriodView.Listener {
                override fun periodChanged(
                    newPeriod: Period,
                    dateStart: LocalDateTime,
                    dateEnd: LocalDateTime
                ) {
                    // The copy positionally replaces the first two constructor parameters of
                    // Period with the start and end formatted as FORMATTER_DATE_TIME strings. All
                    // other fields are kept.
                    val period = newPeriod.copy(
                        dateStart.format(FormatterDateTime.FORMATTER_DATE_TIME),
                        dateEnd.format(FormatterDateTime.FORMATTER_DATE_TIME)
                    )
                    viewModel.periodChanged(period)
                }
            })
        // Views are added right after their subtitle, so the screen order is date/hour, teachers,
        // classes/students, then courses.
        binding.editViewsHolder.addView(periodView)

        addSubtitle(getString(R.string.planner_teachers))
        organisersView =
            PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(organisersView)

        addSubtitle(getString(R.string.planner_classes_students))
        participantsView =
            PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)

        addSubtitle(getString(R.string.planner_courses))
        coursesView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(coursesView)
    }
}
