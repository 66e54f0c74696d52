/*
 * Shows the detail screen of one planned routine, driven by the view model's state flow, which
 * moves between a spinner, a header-only preview and a full item list built from the loaded
 * routine. Taps on list items feed back into the view model's repository, either storing goal data
 * or downloading an attachment, and navigateToEdit opens the editor as a side pane or a new
 * activity depending on screen width.
 */
package be.garvevel.mobile.modules.planner.detail.routine

import be.garvevel.mobile.modules.planner.detail.PlannedElementDetailView
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.modules.planner.data.DetailGoalsData
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.HtmlViewItem
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditActivity
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedRoutineFragment : Hilt_PlannedRoutineFragment() {

    val viewModel: PlannedRoutineViewModel by viewModels()

    @Inject
    lateinit var downloadUtils: DownloadUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour is read before any view exists because every Preview and Content render
        // paints the header with it; it may be null, since newInstance accepts a null colour.
        color = requireArguments().getString(COLOR)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Network errors come through LiveData tied to the view lifecycle, separately from the
        // state flow collected below.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // there, so each restart renders the latest state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }
                        is Preview -> {
                            // Preview keeps the spinner up but already fills the header from the
                            // state's name and period, so the screen is not blank while the full
                            // routine loads.
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                            header.setBgColor(color)
                            header.setSvgIcon("triangle_rainbow")
                            header.setIconRoundedBackground(true)
                            header.setTitleText(state.name)
                            header.setPeriod(state.period)
                        }
                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()
                            // The edit button follows the routine's capability flag on every
                            // Content render, so it can appear or disappear when new data arrives.
                            setEditButtonVisibility(state.routine.capabilities.canUserEdit)
                            // Items are appended in display order: organisers, participants,
                            // courses, the organisation subtitle with its text or empty notice,
                            // goals, weblinks, then attachments.
                            val items = mutableListOf<PlannedElementDetailView>()
                            header.setBgColor(
                                color
                            )
                            header.setSvgIcon("triangle_rainbow")
                            header.setIconRoundedBackground(true)
                            header.setTitleText(state.routine.name)
                            header.setPeriod(state.routine.period)
                            header.setLabels(state.routine.getSortedLabels())
                            items += getOrganisersViews(state.routine.organisers)
                            items += getParticipantsViews(state.routine.participants)
                            items += getCoursesViews(state.routine.courseObjects)
                            items += listOf(SubtitleViewItem(requireContext().getString(R.string.planner_organisation)))
                            // Blank HTML info gets a text empty state instead of an empty HTML
                            // block, so the organisation subtitle never stands alone.
                            if (state.routine.info.isBlankHtml()) {
                                items += listOf(
                                    EmptyStateViewItem(
                                        requireContext().getString(R.string.planner_organisation_empty_state)
                                    )
                                )
                            } else {
                                items += listOf(HtmlViewItem(state.routine.info))
                            }
                            // The trailing lambda runs on a goal tap and stores the routine's goal
                            // ids, leerplanStructures and zillGoalInfoList together in the
                            // repository.
                            items += getGoalItemsViews(
                                state.routine.zillGoalInfoList,
                                state.routine.leerplanStructures,
                                state.routine.getGoalIds(),
                            ) {
                                viewModel.plannerRepository.setDetailGoalsData(
                                    DetailGoalsData(
                                        state.routine.getGoalIds(),
                                        state.routine.leerplanStructures,
                                        state.routine.zillGoalInfoList,
                                    )
                                )
                            }
                            // Weblinks receive the domain of the current session's account.
                            items += getWeblinksViews(
                                state.routine.weblinks,
                                viewModel.sessionManager.session.account.domain,
                                true,
                            )
                            items += getAttachmentsViews(
                                state.routine.attachments,
                                true,
                            ) {
                                // Tapping an attachment downloads it from a URL the repository
                                // builds from this routine's id and the attachment id, then opens
                                // it under the attachment's file name.
                                downloadUtils.downloadAndOpenFile(
                                    requireContext(),
                                    viewModel.plannerRepository.getPlannedRoutineAttachmentDownloadUrl(
                                        viewModel.plannedRoutineId,
                                        it.id
                                    ),
                                    it.fileName,
                                    object : DownloadUtils.Callback {
                                        override fun onDownloadFailed() {
                                            // The callback can fire after the fragment is
                                            // detached, when context is null; the dialog is then
                                            // skipped instead of crashing.
                                            context?.let { context -> DialogHelper.showDownloadFailedDialog(context) }
                                        }

                                        override fun onFileOpenFailed() {
                                            context?.let { context ->
                                                DialogHelper.showOpenFileFailedDialog(
                                                    context
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                            // The full list is rebuilt for every Content emission and handed to
                            // the adapter in one call.
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    @Suppress("LongParameterList")
    override fun navigateToEdit() {
        // The id comes from the fragment arguments, so it survives recreation; the !! requires the
        // fragment to have been created through newInstance.
        val plannedRoutineId = requireArguments().getString(ID)!!
        // On wide screens the editor replaces the detail pane of the hosting
        // NavigationDrawerActivity, so the cast fails under any other host; narrow screens open a
        // separate edit activity.
        if (Application.getInstance().isWide()) {
            (requireActivity() as NavigationDrawerActivity)
                .replaceDetailFragment(
                    PlannedRoutineEditFragment.newInstance(plannedRoutineId, color),
                    2
                )
        } else {
            startActivity(
                Intent(context, PlannedRoutineEditActivity::class.java).also {
                    // The extras reuse the ID and COLOR keys, passing on the same id and the
                    // possibly null colour.
                    it.putExtra(ID, plannedRoutineId)
                    it.putExtra(COLOR, color)
                }
            )
        }
    }

    companion object {

        /**
         * The same keys name the activity's intent extras and this fragment's arguments, so both
         * sides must use these constants.
         */
        const val ID = "ID"
        const val COLOR = "COLOR"
        const val NAME = "NAME"
        const val PERIOD = "PERIOD"

        @JvmOverloads
        fun newInstance(plannedRoutineId: String, color: String?, name: String, period: Period): PlannedRoutineFragment {
            return PlannedRoutineFragment().apply {
                // Keeping the values in the arguments Bundle lets the fragment system restore them
                // after recreation; Period fits because it is Parcelable, as the activity's
                // getParcelableExtra also requires.
                arguments = bundleOf(
                    ID to plannedRoutineId,
                    COLOR to color,
                    NAME to name,
                    PERIOD to period,
                )
            }
        }
    }
}
