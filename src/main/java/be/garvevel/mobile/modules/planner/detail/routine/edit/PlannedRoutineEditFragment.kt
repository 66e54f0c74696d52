/*
 * Shows an edit screen for a planned routine: onViewCreated stacks subtitled edit sections into
 * binding.editViewsHolder, and a coroutine fills them from the view model's state flow. Each time
 * Content arrives, the spinner is hidden and every section is redrawn from state.routine. Edits to
 * the period go back through viewModel.periodChanged, while network and validation errors are
 * observed as LiveData. The color argument is read in onCreate, so the fragment is expected to be
 * built through newInstance or given an equivalent arguments bundle.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedRoutineEditFragment : Hilt_PlannedRoutineEditFragment() {

    val viewModel: PlannedRoutineEditViewModel by viewModels()

    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var labelsView: PlannedElementEditPillsView
    lateinit var coursesView: PlannedElementEditPillsView

    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    lateinit var addWeblinksView: PlannedElementEditPillsView
    lateinit var weblinksView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle, while a missing COLOR
        // key just leaves color null.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base fragment works through baseViewModel, so this assignment links it to the
        // routine-specific view model. It comes after super.onViewCreated, so the base class's own
        // onViewCreated runs before it is set.
        baseViewModel = viewModel
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }

        // This is launched before the lateinit section views below are assigned. Collection waits
        // for the view lifecycle to reach STARTED, which happens only after onViewCreated returns,
        // so every field is set by the time Content is handled.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again. The whole block is cancelled when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        // While loading, the spinner replaces the whole editor, so no partially
                        // filled sections are shown.
                        Loading -> {
                            loadingView.makeVisible()
                            binding.editViewsHolder.makeGone()
                        }
                        is Content -> {
                            loadingView.makeGone()
                            binding.editViewsHolder.makeVisible()

                            showTitleOnce(state.routine.name)
                            binding.header.setSvgIcon("triangle_rainbow")
                            periodView.showDateHour(state.routine.period)

                            // run makes the pills view the receiver, so chipGroup resolves to that
                            // view's own chip group and not to a fragment member.
                            organisersView.run {
                                showOrganisers(state.routine.organisers, chipGroup)
                            }

                            participantsView.run {
                                showParticipants(state.routine.participants, chipGroup)
                            }

                            coursesView.run {
                                showCourses(state.routine.courseObjects, chipGroup)
                            }

                            labelsView.run {
                                // The sorted list supplies the display order, and the routine's
                                // raw labels are passed alongside it. The ROUTINES location and
                                // visibleForParticipants = false select the routine variant of the
                                // labels section.
                                showLabels(
                                    labels = state.routine.getSortedLabels(),
                                    plannedLabels = state.routine.labels,
                                    chipGroup = chipGroup,
                                    platformLabelsLocation = PlatformLabelLocation.ROUTINES,
                                    visibleForParticipants = false,
                                )
                            }

                            showOrganisationOnce(state.routine.info, organisationView)

                            // The chip row and the separate vertical weblinksView are passed
                            // together, so the links can be listed below the add control.
                            addWeblinksView.run {
                                showWeblinks(state.routine.weblinks, chipGroup, weblinksView)
                            }

                            addAttachmentsView.run {
                                // showSpinnerInAttachments comes straight from the state, so the
                                // view model controls the spinner in the attachments section.
                                showAttachments(
                                    state.routine.attachments,
                                    state.showSpinnerInAttachments,
                                    chipGroup,
                                    attachmentsView
                                )
                            }
                        }
                    }
                }
            }
        }

        editTitleSetup()

        // The order of addSubtitle/addView pairs below is the on-screen order of the sections.
        // Only this first subtitle passes isFirst = true.
        addSubtitle(getString(R.string.planner_date_hour), isFirst = true)
        periodView = PlannedElementEditPeriodView(
            context = requireContext(),
            listener = object : PlannedElementEditPeriodView.Listener {
                override fun periodChanged(newPeriod: Period, dateTimeFrom: LocalDateTime, dateTimeTo: LocalDateTime) {
                    // Period.copy is called with positional arguments, so the two formatted
                    // strings replace its first two parameters and every other field keeps its
                    // current value.
                    viewModel.periodChanged(
                        newPeriod.copy(
                            dateTimeFrom.format(FormatterDateTime.FORMATTER_DATE_TIME),
                            dateTimeTo.format(FormatterDateTime.FORMATTER_DATE_TIME)
                        )
                    )
                }
            }
        )
        binding.editViewsHolder.addView(periodView)

        addSubtitle(getString(R.string.planner_teachers))
        organisersView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(organisersView)

        addSubtitle(getString(R.string.planner_classes_students))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)

        addSubtitle(getString(R.string.planner_courses))
        coursesView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(coursesView)

        addSubtitle(getString(R.string.planner_labels))
        labelsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(labelsView)

        addSubtitle(getString(R.string.planner_organisation))
        organisationView = PlannedElementEditHtmlView(requireContext())
        // The HTML editor is set up before the view is attached. showOrganisationOnce later fills
        // it from state.routine.info.
        setUpHtmlEditor(organisationView)
        binding.editViewsHolder.addView(organisationView)

        addSubtitle(getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addWeblinksView)

        // This plain vertical list is added directly under the weblinks pills view, and
        // showWeblinks fills it.
        weblinksView = LinearLayout(requireContext())
        weblinksView.orientation = LinearLayout.VERTICAL
        binding.editViewsHolder.addView(weblinksView)

        addSubtitle(getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addAttachmentsView)

        // This list is added under the attachments pills view, and showAttachments fills it.
        attachmentsView = LinearLayout(requireContext())
        attachmentsView.orientation = LinearLayout.VERTICAL
        binding.editViewsHolder.addView(attachmentsView)
    }

    companion object {
        /**
         * Both values are stored even when null. ID is never read in this class, and COLOR is read
         * back in onCreate.
         */
        fun newInstance(id: String?, color: String?): PlannedRoutineEditFragment =
            PlannedRoutineEditFragment().apply {
                arguments = Bundle().apply {
                    putString("ID", id)
                    putString("COLOR", color)
                }
            }
    }
}
