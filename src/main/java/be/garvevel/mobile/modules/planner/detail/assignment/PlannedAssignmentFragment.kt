/*
 * Shows a planned assignment. While the view model's state is Preview or Loading, only the spinner
 * shows, plus, for Preview, a header filled from the values passed in. On Content the header is
 * refilled and a list of detail rows is built and handed to the adapter. Attachment rows download
 * and open files through DownloadUtils, and goal rows store goal data in the planner repository.
 * The edit button opens the editor as a detail pane or as a separate activity, depending on screen
 * width.
 */
package be.garvevel.mobile.modules.planner.detail.assignment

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
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.modules.planner.data.DetailGoalsData
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.HtmlViewItem
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditActivity
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Detail of a planned assignment: header (icon, name, period, labels), then assignment type,
 * teachers, classes and students, courses, goals, organisation, mini-DB items, links and
 * attachments.
 */
@AndroidEntryPoint
class PlannedAssignmentFragment : Hilt_PlannedAssignmentFragment() {

    companion object {
        /**
         * The same keys serve as the fragment arguments, as the extra names
         * PlannedAssignmentActivity reads, and as the extras navigateToEdit passes to the edit
         * activity.
         */
        private const val ID_BUNDLE = "ID"
        private const val COLOR_BUNDLE = "COLOR"
        private const val NAME_BUNDLE = "NAME"
        private const val PERIOD_BUNDLE = "PERIOD"

        fun newInstance(
            plannedAssignmentId: String,
            color: String?,
            name: String,
            period: Period
        ) = PlannedAssignmentFragment().apply {
            arguments = Bundle().apply {
                putString(ID_BUNDLE, plannedAssignmentId)
                putString(COLOR_BUNDLE, color)
                putString(NAME_BUNDLE, name)
                putParcelable(PERIOD_BUNDLE, period)
            }
        }
    }

    @Inject
    lateinit var downloadUtils: DownloadUtils

    val viewModel: PlannedAssignmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so color is set before onViewCreated renders any state.
        color = requireArguments().getString(COLOR_BUNDLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)

        // repeatOnLifecycle stops collecting when the fragment drops below STARTED and starts
        // collecting the flow again on return, so states are rendered afresh each time.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    when (uiState) {
                        is Preview -> {
                            // The spinner stays visible. Only the header is filled, from the
                            // passed name and period, so the title shows before the assignment
                            // arrives.
                            loadingView.makeVisible()
                            recyclerView.makeGone()

                            header.setBgColor(color)
                            header.setIconRoundedBackground(true)
                            header.setTitleText(uiState.name)
                            header.setPeriod(uiState.period)
                        }

                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }

                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()

                            val assignment = uiState.assignment
                            // The edit button follows the assignment's capability flag on every
                            // Content.
                            setEditButtonVisibility(assignment.capabilities.canUserEdit)

                            // The assignment's colour replaces the passed one only when a colour
                            // was passed. Opened with a colour, the header and renderColor switch
                            // to assignment.color; opened with null, color stays null throughout.
                            if (color != null) {
                                color = assignment.color
                                renderColor()
                            }

                            header.setBgColor(color)
                            header.setSvgIcon(assignment.icon)
                            header.setIconRoundedBackground(true)
                            header.setTitleText(assignment.name)
                            header.setPeriod(assignment.period)
                            header.setLabels(assignment.sortedLabels)

                            // Rows are added in the order they appear on screen.
                            val items = mutableListOf<PlannedElementDetailView>()

                            items += SubtitleViewItem(requireContext().getString(R.string.planner_assignment_type))
                            // The assignment type reuses the grey empty-state row to show its name
                            // as plain text.
                            items += EmptyStateViewItem(assignment.assignmentType.name)

                            items += getOrganisersViews(assignment.organisers)
                            items += getParticipantsViews(assignment.participants)
                            items += getCoursesViews(assignment.courseObjects)

                            // The lambda does not navigate. When getGoalItemsViews calls it, it
                            // only passes the assignment's goalIds, leerplanStructures and
                            // zillGoalInfoList to the repository.
                            items += getGoalItemsViews(
                                assignment.zillGoalInfoList,
                                assignment.leerplanStructures,
                                assignment.goalIds
                            ) {
                                viewModel.plannerRepository.setDetailGoalsData(
                                    DetailGoalsData(
                                        assignment.goalIds,
                                        assignment.leerplanStructures,
                                        assignment.zillGoalInfoList,
                                    )
                                )
                            }

                            items += SubtitleViewItem(requireContext().getString(R.string.planner_organisation))
                            // When info counts as blank HTML, the empty-state text replaces the
                            // HTML row.
                            if (assignment.info.isBlankHtml()) {
                                items += EmptyStateViewItem(
                                    requireContext().getString(R.string.planner_organisation_empty_state)
                                )
                            } else {
                                items += HtmlViewItem(assignment.info)
                            }

                            // The mini-DB section is left out entirely when there are no objects,
                            // while the other sections are always requested.
                            if (assignment.miniDbItemObjects.isNotEmpty()) {
                                items += getMiniDbItemsViews(assignment.miniDbItemObjects, assignment.miniDBItems)
                            }

                            // Weblinks get the session account's domain. The false flag matches
                            // the one given to attachments.
                            items += getWeblinksViews(
                                assignment.weblinks,
                                viewModel.sessionManager.session.account.domain,
                                false
                            )

                            // The download URL is built from this screen's plannedAssignmentId and
                            // the tapped attachment's id, and the file keeps its own file name.
                            items += getAttachmentsViews(assignment.attachments, false) { attachment ->
                                downloadUtils.downloadAndOpenFile(
                                    requireContext(),
                                    viewModel.plannerRepository.getPlannedAssignmentAttachmentDownloadUrl(
                                        viewModel.plannedAssignmentId,
                                        attachment.id
                                    ),
                                    attachment.fileName,
                                    object : DownloadUtils.Callback {
                                        override fun onDownloadFailed() {
                                            // The fragment may be detached by the time a callback
                                            // fires. Then context is null and no dialog is shown.
                                            context?.let(DialogHelper::showDownloadFailedDialog)
                                        }

                                        override fun onFileOpenFailed() {
                                            context?.let(DialogHelper::showOpenFileFailedDialog)
                                        }
                                    }
                                )
                            }

                            // Each Content replaces the whole list.
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    override fun navigateToEdit() {
        // The id argument is required here; a fragment created without newInstance would throw.
        val id = requireArguments().getString(ID_BUNDLE)!!
        // Wide screens show the editor beside the detail, and the cast requires the host to be a
        // NavigationDrawerActivity. Narrow screens start PlannedAssignmentEditActivity with the id
        // and the current colour.
        if (Application.getInstance().isWide()) {
            val fragment = PlannedAssignmentEditFragment.newInstance(id, color)
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 2)
        } else {
            val intent = Intent(context, PlannedAssignmentEditActivity::class.java).apply {
                putExtra(ID_BUNDLE, id)
                putExtra(COLOR_BUNDLE, color)
            }
            startActivity(intent)
        }
    }
}
