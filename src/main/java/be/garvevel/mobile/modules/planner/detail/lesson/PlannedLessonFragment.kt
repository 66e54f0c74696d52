/*
 * Shows one planned lesson by collecting the view model's UI state and redrawing a header and a
 * recycler list on each emission. Loading shows the spinner, Preview fills the header from the
 * passed name and period while still loading, and Content hides the spinner, refreshes the header
 * from the full lesson and rebuilds the item list. The color field starts from the arguments and
 * may be replaced by the lesson's color. navigateToEdit later forwards that current color with the
 * id to the edit screen.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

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
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.ui.ext.makeGone as uiMakeGone
import be.garvevel.mobile.ui.ext.makeVisible as uiMakeVisible
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedLessonFragment : Hilt_PlannedLessonFragment() {

    companion object {
        private const val ID_BUNDLE = "ID"
        private const val COLOR_BUNDLE = "COLOR"
        private const val NAME_BUNDLE = "NAME"
        private const val PERIOD_BUNDLE = "PERIOD"

        /**
         * Uses the same keys the hosting activity reads from its intent; color may be null, while
         * id, name and period are required by the signature.
         */
        fun newInstance(
            plannedActivityId: String,
            color: String?,
            name: String,
            period: Period
        ) = PlannedLessonFragment().apply {
            arguments = Bundle().apply {
                putString(ID_BUNDLE, plannedActivityId)
                putString(COLOR_BUNDLE, color)
                putString(NAME_BUNDLE, name)
                putParcelable(PERIOD_BUNDLE, period)
            }
        }
    }

    @Inject
    lateinit var downloadUtils: DownloadUtils

    val viewModel: PlannedLessonViewModel by viewModels()

    /**
     * The argument color is read before the view exists, so a Preview can paint the header; after
     * recreation it resets to the argument until the next Content replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        color = requireArguments().getString(COLOR_BUNDLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Network errors come through a separate LiveData tied to the view lifecycle, not through
        // the state flow.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so rendering pauses while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    when (uiState) {
                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }
                        is Preview -> {
                            // The spinner stays up while the header already shows the passed name
                            // and period; the header image stays hidden until Content arrives.
                            loadingView.makeVisible()
                            recyclerView.makeGone()

                            header.setBgColor(color)
                            header.image.uiMakeGone()
                            header.setIconRoundedBackground(true)
                            header.setTitleText(uiState.name)
                            header.setPeriod(uiState.period)
                        }

                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()

                            setEditButtonVisibility(uiState.lesson.capabilities.canUserEdit)

                            val items = mutableListOf<PlannedElementDetailView>()

                            // The lesson's color replaces the stored one only if a color was given
                            // at launch: with a color it becomes lesson.color and renderColor
                            // runs, with null it stays null and the header gets null.
                            if (color != null) {
                                color = uiState.lesson.color
                                renderColor()
                            }

                            header.image.uiMakeVisible()
                            header.setBgColor(color)
                            header.setSvgIcon(uiState.lesson.icon)
                            header.setIconRoundedBackground(true)
                            header.setTitleText(uiState.lesson.name)
                            header.setPeriod(uiState.lesson.period)
                            header.setLabels(uiState.lesson.sortedLabels)

                            // Items are appended in display order: organisers, participants,
                            // courses, goals, the organisation section, mini DB items, weblinks,
                            // then attachments.
                            items += getOrganisersViews(uiState.lesson.organisers)
                            items += getParticipantsViews(uiState.lesson.participants)
                            items += getCoursesViews(uiState.lesson.courseObjects)

                            // When the trailing lambda is invoked, it stores the lesson's goal
                            // ids, structures and goal info in the repository as one
                            // DetailGoalsData.
                            items += getGoalItemsViews(
                                uiState.lesson.zillGoalInfoList,
                                uiState.lesson.leerplanStructures,
                                uiState.lesson.goalIds
                            ) {
                                viewModel.plannerRepository.setDetailGoalsData(
                                    DetailGoalsData(
                                        uiState.lesson.goalIds,
                                        uiState.lesson.leerplanStructures,
                                        uiState.lesson.zillGoalInfoList,
                                    )
                                )
                            }

                            items += SubtitleViewItem(
                                requireContext().getString(R.string.planner_organisation),
                            )

                            // Blank info HTML gives an empty-state message under the subtitle
                            // instead of an empty HTML block.
                            if (uiState.lesson.info.isBlankHtml()) {
                                items += EmptyStateViewItem(
                                    requireContext().getString(R.string.planner_organisation_empty_state)
                                )
                            } else {
                                items += HtmlViewItem(uiState.lesson.info)
                            }

                            // These items are added only when miniDbItemObjects is non-empty, with
                            // miniDBItems passed alongside.
                            if (uiState.lesson.miniDbItemObjects.isNotEmpty()) {
                                items += getMiniDbItemsViews(
                                    uiState.lesson.miniDbItemObjects,
                                    uiState.lesson.miniDBItems
                                )
                            }

                            // Links are built with the domain of the session's account.
                            items += getWeblinksViews(
                                uiState.lesson.weblinks,
                                viewModel.sessionManager.session.account.domain,
                                false
                            )

                            // A click builds the download URL from this lesson's id and the
                            // attachment id, then downloads and opens the file under its own file
                            // name.
                            items += getAttachmentsViews(uiState.lesson.attachments, false) { attachment ->
                                downloadUtils.downloadAndOpenFile(
                                    requireContext(),
                                    viewModel.plannerRepository.getPlannedLessonAttachmentDownloadUrl(
                                        viewModel.plannedLessonId,
                                        attachment.id
                                    ),
                                    attachment.fileName,
                                    object : DownloadUtils.Callback {
                                        override fun onDownloadFailed() {
                                            // context is null once the fragment is detached, so a
                                            // late failure shows no dialog rather than throwing.
                                            context?.let(DialogHelper::showDownloadFailedDialog)
                                        }

                                        override fun onFileOpenFailed() {
                                            context?.let(DialogHelper::showOpenFileFailedDialog)
                                        }
                                    }
                                )
                            }

                            // The whole list is rebuilt and handed to the adapter on every Content
                            // emission.
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    override fun navigateToEdit() {
        // The color sent on is the current one, which a Content state may already have replaced.
        val id = requireArguments().getString(ID_BUNDLE)!!
        // Wide layouts put the edit fragment into the drawer activity's detail area with argument
        // 2. Other layouts start the edit activity with the id and color under the ID and COLOR
        // keys.
        if (Application.getInstance().isWide()) {
            val fragment = PlannedLessonEditFragment.newInstance(id, color)
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(fragment, 2)
        } else {
            val intent = Intent(context, PlannedLessonEditActivity::class.java).apply {
                putExtra(ID_BUNDLE, id)
                putExtra(COLOR_BUNDLE, color)
            }
            startActivity(intent)
        }
    }
}
