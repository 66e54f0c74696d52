/*
 * Shows the details of one planned lesson-free day by rendering the view model's state stream into
 * a header and a list of sections. While the state is Loading only the spinner shows. Preview
 * fills the header early while the spinner stays up. Content fills the header again, adds labels
 * and rebuilds the whole list. The colour argument is read once in onCreate and reused for the
 * header and the edit screen, and navigateToEdit chooses between an in-place detail fragment and a
 * separate activity by screen width.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

import be.garvevel.mobile.modules.planner.detail.PlannedElementDetailView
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
import be.garvevel.mobile.R
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.HtmlViewItem
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditActivity
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedLessonFreeDayFragment :
        Hilt_PlannedLessonFreeDayFragment() {
    companion object {
        /**
         * Packs the arguments under the same keys the activity reads from its intent; color is the
         * only one allowed to be null.
         */
        fun newInstance(
            plannedLessonFreeDayId: String,
            color: String?,
            name: String,
            period: Period,
            icon: String
        ) =
            PlannedLessonFreeDayFragment().apply {
                arguments =
                    bundleOf(
                        "ID" to plannedLessonFreeDayId,
                        "COLOR" to color,
                        "NAME" to name,
                        "PERIOD" to period,
                        "ICON" to icon
                    )
            }
    }

    @Inject
    lateinit var downloadUtils: DownloadUtils

    val viewModel: PlannedLessonFreeDayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated, so the colour is already set before state
        // collection starts; it stays null when no colour was passed.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Network errors arrive through their own observable, separate from the state flow below.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)
        lifecycleScope.launch {
            // Collection starts when the fragment reaches STARTED and is cancelled when it drops
            // below, so no view updates run while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }
                        is Preview -> {
                            // The spinner stays because the list is not built yet, but the header
                            // is filled from the preview's icon, name and period; labels are set
                            // only once Content arrives.
                            loadingView.makeVisible()
                            recyclerView.makeGone()

                            header.setBgColor(color)
                            header.setSvgIcon(state.icon)
                            header.setIconRoundedBackground(true)
                            header.setTitleText(state.name)
                            header.setPeriod(state.period)
                        }
                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()

                            // Edit button visibility follows the user's edit capability on every
                            // Content emission.
                            setEditButtonVisibility(state.lessonFreeDay.capabilities.canUserEdit)
                            // The list is rebuilt from scratch on each Content emission and handed
                            // over whole, so section order is the order of the adds below:
                            // participants, organisation, weblinks, attachments.
                            val items = mutableListOf<PlannedElementDetailView>()

                            header.setBgColor(color)
                            header.setSvgIcon(state.lessonFreeDay.icon)
                            header.setIconRoundedBackground(true)
                            header.setTitleText(state.lessonFreeDay.name)
                            header.setPeriod(state.lessonFreeDay.period)
                            header.setLabels(state.lessonFreeDay.getSortedLabels())

                            items.addAll(
                                getParticipantsViews(
                                    participants = state.lessonFreeDay.participants,
                                    subtitle = getString(R.string.planner_participants)
                                )
                            )

                            items.add(
                                SubtitleViewItem(
                                    subtitle = requireContext().getString(
                                        R.string.planner_organisation
                                    )
                                )
                            )
                            // Blank HTML counts as empty, so the organisation section shows
                            // placeholder text instead of an empty HTML block; its subtitle is
                            // added either way.
                            if (state.lessonFreeDay.info.isBlankHtml()) {
                                items.add(
                                    EmptyStateViewItem(
                                        text = requireContext().getString(
                                            R.string.planner_organisation_empty_state
                                        )
                                    )
                                )
                            } else {
                                items.add(HtmlViewItem(state.lessonFreeDay.info))
                            }

                            // Unlike the organisation section, weblinks are requested without an
                            // empty-state item.
                            items.addAll(
                                getWeblinksViews(
                                    weblinks = state.lessonFreeDay.weblinks,
                                    loggedInUserDomain = viewModel.sessionManager.session.account.domain,
                                    showEmptyState = false
                                )
                            )

                            // Clicking an attachment downloads it from a URL built from this day's
                            // id and the attachment's id, then opens it under its file name.
                            items.addAll(
                                getAttachmentsViews(
                                    state.lessonFreeDay.attachments,
                                    false,
                                    onAttachmentClick = {
                                        downloadUtils.downloadAndOpenFile(
                                            requireContext(),
                                            viewModel.plannerRepository.getPlannedLessonFreeDayAttachmentDownloadUrl(viewModel.plannedLessonFreeDayId, it.id),
                                            it.fileName,
                                            object : DownloadUtils.Callback {
                                                // The callbacks can fire after the fragment has
                                                // detached, when context is null; the dialog is then
                                                // skipped instead of throwing as requireContext
                                                // would.
                                                override fun onDownloadFailed() {
                                                    context?.let { DialogHelper.showDownloadFailedDialog(it) }
                                                }

                                                override fun onFileOpenFailed() {
                                                    context?.let { DialogHelper.showOpenFileFailedDialog(it) }
                                                }
                                            }
                                        )
                                    }
                                )
                            )

                            // Replaces the adapter's whole item list with the freshly built one.
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    override fun navigateToEdit() {
        // The id argument is required; a missing one throws here.
        val plannedLessonFreeDayId = requireArguments().getString("ID")!!
        // Wide layouts swap the edit fragment into the drawer activity's detail area, while narrow
        // ones open a separate edit activity; both receive the same id and colour.
        if (Application.getInstance().isWide()) {
            val fragment = PlannedLessonFreeDayEditFragment
                .newInstance(
                    plannedLessonFreeDayId,
                    color
                )
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 2)
        } else {
            startActivity(
                PlannedLessonFreeDayEditActivity.newIntent(
                    context = context,
                    plannedLessonFreeDayId = plannedLessonFreeDayId,
                    color = color
                )
            )
        }
    }
}
