/*
 * Builds the edit screen for one planned activity and keeps it in step with the view model. During
 * view creation it stacks a titled edit view for each section of the activity into the holder. It
 * then renders the view model's state stream into those views. While loading, the holder is hidden
 * behind the loading view; content fills every section. Colour choices from the header's picker
 * dialog return through onColorPicked and are forwarded to the view model.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedActivityEditFragment : Hilt_PlannedActivityEditFragment() {

    companion object {
        private const val ID = "ID"
        private const val COLOR = "COLOR"
        /**
         * Both values may be null; they are stored in the fragment arguments so they survive
         * re-creation.
         */
        fun newInstance(id: String?, color: String?) =
            PlannedActivityEditFragment().apply {
                arguments = bundleOf(ID to id, COLOR to color)
            }
    }

    val viewModel by viewModels<PlannedActivityEditViewModel>()
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var coursesView: PlannedElementEditPillsView
    lateinit var labelsView: PlannedElementEditPillsView
    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var addWeblinksView: PlannedElementEditPillsView
    lateinit var weblinksView: LinearLayout
    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no colour was passed, color stays null and the check in the Content branch skips
        // every later colour update.
        color = requireArguments().getString(COLOR)
    }

    override fun onColorPicked(listId: Int, color: String) {
        // Id 1 is the id given to the header's colour picker in the Content branch; any other id
        // belongs to the base class.
        if (listId == 1) {
            viewModel.colorChanged(color)
        } else {
            super.onColorPicked(listId, color)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before collection starts, so the base class's shared edit logic works against this
        // screen's view model.
        baseViewModel = viewModel

        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) {
            showValidationError(it)
        }

        lifecycleScope.launch {
            // The fragment is only CREATED while onViewCreated runs, so this block first runs once
            // STARTED is reached. By then every lateinit view below has been assigned. Collection
            // is cancelled on STOP and restarts on the next START, re-rendering the latest state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it) {
                        Loading -> {
                            loadingView.makeVisible()
                            binding!!.editViewsHolder.makeGone()
                        }
                        is Content -> {
                            loadingView.makeGone()
                            binding!!.editViewsHolder.makeVisible()

                            // A colour given at creation is replaced by the activity's own colour,
                            // so a picked colour shows up once the view model emits it.
                            if (color != null) {
                                color = it.activity.color
                                renderColor()
                            }
                            showTitleOnce(it.activity.name)
                            // The icon name is built from the colour: a colour of "blue" loads
                            // "document_empty_blue".
                            binding!!.header.setSvgIcon("document_empty_${it.activity.color}")
                            // The listener is re-registered on every Content emission, so the
                            // dialog always opens on the colour of the latest state.
                            binding!!.header.image.setOnClickListener { _ ->
                                SmscColorPickerDialogFragment.newInstance(1, it.activity.color, Application.getInstance().isWide())
                                    .show(childFragmentManager, "ColorPickerDialogFragment")
                            }
                            periodView.showDateHour(it.activity.period)
                            showOrganisers(it.activity.organisers, organisersView.chipGroup)
                            showParticipants(it.activity.participants, participantsView.chipGroup)
                            showCourses(it.activity.courseObjects, coursesView.chipGroup)
                            showLabels(
                                it.activity.sortedLabels, it.activity.labels,
                                labelsView.chipGroup, PlatformLabelLocation.ACTIVITIES, false
                            )
                            showOrganisationOnce(it.activity.info, organisationView)
                            showWeblinks(it.activity.weblinks, addWeblinksView.chipGroup, weblinksView)
                            // The spinner flag from the state is passed through, so attachment
                            // rows can show progress while an upload is running.
                            showAttachments(
                                it.activity.attachments, it.showSpinnerInAttachments,
                                addAttachmentsView.chipGroup, attachmentsView
                            )
                        }
                    }
                }
            }
        }
        editTitleSetup()

        // The calls below run in order, and that order is the on-screen order: each subtitle is
        // added directly before the view it heads.
        addSubtitle(getString(R.string.planner_date_hour), true)
        // The callback formats both date-times with the shared formatter. They fill the first two
        // properties of the period copy, by position, before the period goes to the view model.
        periodView = PlannedElementEditPeriodView(requireContext()) { newPeriod, dateTimeFrom, dateTimeTo ->
            viewModel.periodChanged(
                newPeriod.copy(
                    dateTimeFrom.format(FormatterDateTime.FORMATTER_DATE_TIME),
                    dateTimeTo.format(FormatterDateTime.FORMATTER_DATE_TIME)
                )
            )
        }
        binding!!.editViewsHolder.addView(periodView)

        addSubtitle(getString(R.string.planner_teachers))
        organisersView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(organisersView)

        addSubtitle(getString(R.string.planner_classes_students))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(participantsView)

        addSubtitle(getString(R.string.planner_courses))
        coursesView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(coursesView)

        addSubtitle(getString(R.string.planner_labels))
        labelsView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(labelsView)

        addSubtitle(getString(R.string.planner_organisation))
        // The HTML editor is prepared before being added, so organisation text can be shown as
        // soon as content arrives.
        organisationView = PlannedElementEditHtmlView(requireContext()).apply { setUpHtmlEditor(this) }
        binding!!.editViewsHolder.addView(organisationView)

        addSubtitle(getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(addWeblinksView)
        // This vertical list under the weblink pills is left empty here and filled by showWeblinks
        // on each Content state.
        weblinksView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding!!.editViewsHolder.addView(weblinksView)

        addSubtitle(getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(requireContext())
        binding!!.editViewsHolder.addView(addAttachmentsView)
        // This vertical list is filled by showAttachments on each Content state, below the row
        // used to add attachments.
        attachmentsView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding!!.editViewsHolder.addView(attachmentsView)
    }
}
