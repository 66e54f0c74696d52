/*
 * Edits a planned assignment. onViewCreated builds a column of titled sections, and each Content
 * state from the view model is then drawn into them, with a loader shown while the state is
 * Loading. Edits to the period, icon and assignment type go back through view model save calls
 * launched in viewModelScope. The section views are lateinit fields set later in onViewCreated
 * than the collector is launched. The collector only runs once the fragment reaches STARTED, which
 * comes after onViewCreated, so the fields are set before any state is drawn. The color comes from
 * the arguments and falls back to the assignment's own color.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentType
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedAssignmentEditFragment : Hilt_PlannedAssignmentEditFragment(), IconLibDialogFragment.Listener {

    companion object {
        /**
         * Both values go into the arguments under the keys "ID" and "COLOR", and either may be
         * null; onCreate reads "COLOR" back.
         */
        fun newInstance(id: String?, color: String?): PlannedAssignmentEditFragment {
            val fragment = PlannedAssignmentEditFragment()
            fragment.arguments = Bundle().apply {
                putString("ID", id)
                putString("COLOR", color)
            }
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so it survives configuration changes. It is also handed to the base
     * class as baseViewModel.
     */
    val viewModel: PlannedAssignmentEditViewModel by viewModels()

    /**
     * Each of these views is created and added to editViewsHolder in onViewCreated; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var assignmentTypeView: PlannedElementEditPillsView
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var coursesView: PlannedElementEditPillsView
    lateinit var labelsView: PlannedElementEditPillsView
    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var miniDbItemsView: PlannedElementEditPillsView
    lateinit var addWeblinksView: PlannedElementEditPillsView
    lateinit var weblinksView: LinearLayout
    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when newInstance got no color, and the Content branch then fills it from the
        // assignment.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseViewModel = viewModel
        // Observed with viewLifecycleOwner, so the observers are removed when the view is
        // destroyed, not when the fragment is.
        viewModel.networkError.observe(viewLifecycleOwner) { event -> showNetworkError(event)  }
        viewModel.validationErrors.observe(viewLifecycleOwner) { event -> showValidationError(event) }

        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and relaunched when it starts again,
            // so the state is drawn anew after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        Loading -> {
                            loadingView.makeVisible()
                            // The whole form is hidden while loading, so none of the section views
                            // show stale or empty data.
                            binding.editViewsHolder.makeGone()
                        }

                        is Content -> {
                            loadingView.makeGone()
                            binding.editViewsHolder.makeVisible()
                            // color is only taken from the assignment when the arguments supplied
                            // none; a color given in the arguments is kept as it is.
                            if (color == null) {
                                color = state.assignment.color
                                renderColor()
                            }
                            showTitleOnce(title = state.assignment.name)
                            binding.header.setSvgIcon(state.assignment.icon)
                            // This runs on every Content emission and replaces the previous
                            // listener, so only one click handler is ever attached.
                            binding.header.image.setOnClickListener { showIconLib() }
                            showAssignmentType(selectedType = state.assignment.assignmentType)
                            periodView.showDateHour(state.assignment.period, true)
                            showOrganisers(state.assignment.organisers, organisersView.chipGroup)
                            showParticipants(state.assignment.participants, participantsView.chipGroup)
                            showCourses(state.assignment.courseObjects, coursesView.chipGroup)
                            // Passes both the sorted label objects and the raw labels, filtered
                            // for the LESSON_CONTENT location.
                            showLabels(
                                state.assignment.sortedLabels,
                                state.assignment.labels,
                                labelsView.chipGroup,
                                PlatformLabelLocation.LESSON_CONTENT,
                                true
                            )
                            showOrganisationOnce(state.assignment.info, organisationView)
                            showMiniDbItems(
                                state.assignment.miniDbItemObjects,
                                state.assignment.miniDBItems,
                                miniDbItemsView.chipGroup
                            )
                            showWeblinks(state.assignment.weblinks, addWeblinksView.chipGroup, weblinksView)
                            showAttachments(
                                state.assignment.attachments,
                                state.showSpinnerInAttachments,
                                addAttachmentsView.chipGroup,
                                attachmentsView
                            )
                        }
                    }
                }
            }
        }

        // Sections appear in the order of the addView calls below, each one under its own
        // subtitle.
        editTitleSetup()

        // isFirst is true only for this first subtitle.
        addSubtitle(title = getString(R.string.planner_assignment_type), isFirst = true)
        assignmentTypeView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(assignmentTypeView)

        addSubtitle(title = getString(R.string.planner_date_hour))
        periodView = PlannedElementEditPeriodView(
            context = requireContext(),
            listener = object : PlannedElementEditPeriodView.Listener {
                // The picked start and end are formatted with FORMATTER_DATE_TIME and passed as
                // the first two arguments of newPeriod.copy, so the other fields of the Period are
                // kept. The save runs in viewModelScope, so it is not cancelled when this view's
                // lifecycle ends.
                override fun periodChanged(newPeriod: Period, startTime: LocalDateTime, endTime: LocalDateTime) {
                    viewModel.viewModelScope.launch {
                        viewModel.savePeriod(
                            newPeriod.copy(
                                startTime.format(FormatterDateTime.FORMATTER_DATE_TIME),
                                endTime.format(FormatterDateTime.FORMATTER_DATE_TIME)
                            )
                        )
                    }
                }
            }
        )
        binding.editViewsHolder.addView(periodView)

        addSubtitle(title = getString(R.string.planner_teachers))
        organisersView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(organisersView)

        addSubtitle(title = getString(R.string.planner_classes_students))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)

        addSubtitle(title = getString(R.string.planner_courses))
        coursesView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(coursesView)

        addSubtitle(title = getString(R.string.planner_labels))
        labelsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(labelsView)

        addSubtitle(title = getString(R.string.planner_organisation))
        organisationView = PlannedElementEditHtmlView(context = requireContext())
        setUpHtmlEditor(organisationView)
        binding.editViewsHolder.addView(organisationView)

        addSubtitle(title = getString(R.string.planner_mini_db_items))
        miniDbItemsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(miniDbItemsView)

        addSubtitle(title = getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(context = requireContext())
        binding.editViewsHolder.addView(addWeblinksView)
        // A vertical list placed below the add-weblink pills; showWeblinks fills it with one entry
        // per weblink.
        weblinksView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(weblinksView)

        addSubtitle(title = getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(context = requireContext())
        binding.editViewsHolder.addView(addAttachmentsView)
        // Works like the weblinks list. showAttachments also gets showSpinnerInAttachments to show
        // that an upload is in progress.
        attachmentsView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(attachmentsView)
    }

    /**
     * Called both by IconLibDialogFragment as its listener and by onActivityResult, so both routes
     * save the icon the same way.
     */
    override fun onIconClicked(icon: String) {
        viewModel.viewModelScope.launch { viewModel.saveIcon(icon) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Icon chosen in the icon library
        if (resultCode == Activity.RESULT_OK && requestCode == 223) {
            // Only a RESULT_OK reply with request code 223 gets here; the icon name is read from
            // the extra "ICON_LIB_RESULT_NAME".
            onIconClicked(data!!.getStringExtra("ICON_LIB_RESULT_NAME")!!)
        }
    }

    // A "select" pill that opens the type picker, followed by a pill with the current type
    private fun showAssignmentType(selectedType: PlannedAssignmentType) {
        // Clears the pills from the previous render, because this runs on every Content emission
        // and would otherwise add duplicates.
        assignmentTypeView.chipGroup.removeAllViews()
        val selectPill = SmscPill(requireContext()).apply {
            render(SmscPill.createSelectPill(context))
            // The click captures the type of this render, which becomes the preselected choice in
            // the dialog.
            setOnClickListener { editType(selectedType) }
        }
        assignmentTypeView.chipGroup.addView(selectPill)
        val typePill = SmscPill(requireContext()).apply {
            // The pill always uses the same "flags_red_yellow" icon, whatever the type.
            render(SmscPillModel(selectedType.name, iconLeftSvg = "flags_red_yellow"))
        }
        assignmentTypeView.chipGroup.addView(typePill)
    }

    private fun editType(selectedType: PlannedAssignmentType) {
        lifecycleScope.launch {
            // Fetched in lifecycleScope each time the picker opens, so the dialog lists the
            // repository's current types.
            val types = viewModel.plannerRepository.getAssignmentTypes()!!
            // indexOf uses equals. If the current type is not in the list it returns -1, and the
            // dialog then opens with no item checked. For example, with types [A, B, C] and
            // selected B, item 1 starts checked.
            val selectedItem = types.indexOf(selectedType)
            val typeNames = types.map { v -> v.name }.toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.planner_assignment_type))
                .setSingleChoiceItems(typeNames, selectedItem) { _, index ->
                    viewModel.viewModelScope.launch {
                        // Saved in viewModelScope, so the save keeps running after the fragment's
                        // lifecycle ends. The next Content state then redraws the type pills.
                        viewModel.saveAssignmentType(types[index])
                    }
                }
                .show()
        }
    }
}
