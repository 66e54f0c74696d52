/*
 * Shows the detail screen of one planned activity. newInstance packs the id, color, name and
 * period into the arguments, onCreate reads the color back, and onViewCreated collects the view
 * model's state while the fragment is started. Loading and Preview keep the spinner shown, with
 * Preview already filling the header from the name and period; Content fills the header and builds
 * the ordered list of detail items given to the adapter. navigateToEdit opens the edit screen with
 * the same ID and COLOR keys, either inside the drawer activity on wide screens or as its own
 * activity.
 */
package be.garvevel.mobile.modules.planner.detail.activity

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
import be.garvevel.mobile.R
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.HtmlViewItem
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditActivity
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedActivityFragment : Hilt_PlannedActivityFragment() {

    companion object {
        /**
         * The only shown way to build this fragment with arguments; navigateToEdit relies on "ID"
         * being present, so building the fragment without it would crash there. bundleOf accepts
         * period only if Period is Parcelable or Serializable, and throws otherwise.
         */
        fun newInstance(
            plannedActivityId: String,
            color: String?,
            name: String,
            period: Period
        ): PlannedActivityFragment {
            return PlannedActivityFragment().apply {
                arguments = bundleOf(
                    "ID" to plannedActivityId,
                    "COLOR" to color,
                    "NAME" to name,
                    "PERIOD" to period
                )
            }
        }
    }

    val viewModel: PlannedActivityViewModel by viewModels()

    @Inject
    lateinit var downloadUtils: DownloadUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The color is read before any view exists so the base class property already holds it
        // when the Preview and Content states paint the header; it may be null.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // showNetworkError never touches a view that has been torn down.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)

        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops, so the latest state is re-rendered after returning from the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { viewState ->
                    when (viewState) {
                        is Loading -> {
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                        }
                        is Preview -> {
                            // Preview keeps the spinner and hides the list, but fills the header
                            // right away from the passed name and period so the title shows before
                            // the full activity loads.
                            loadingView.makeVisible()
                            recyclerView.makeGone()

                            header.setBgColor(color)
                            header.setSvgIcon("document_empty_$color")
                            header.setIconRoundedBackground(true)
                            header.setTitleText(viewState.name)
                            header.setPeriod(viewState.period)
                        }

                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()

                            // The edit button follows the server's capability flag for this
                            // activity, not a local role check.
                            setEditButtonVisibility(viewState.activity.capabilities.canUserEdit)

                            val items = mutableListOf<PlannedElementDetailView>()

                            // The activity's own color replaces the argument color and renderColor
                            // runs only when a color was passed in; a null color stays null and
                            // the header keeps it.
                            color?.let {
                                color = viewState.activity.color
                                renderColor()
                            }

                            header.setBgColor(color)
                            header.setSvgIcon("document_empty_${viewState.activity.color}")
                            header.setIconRoundedBackground(true)
                            header.setTitleText(viewState.activity.name)
                            header.setPeriod(viewState.activity.period)
                            header.setLabels(viewState.activity.sortedLabels)

                            // The order of these additions is the order on screen: organisers,
                            // participants, courses, the organisation section, theme goals, goals,
                            // weblinks, then attachments.
                            items.addAll(getOrganisersViews(viewState.activity.organisers))
                            items.addAll(getParticipantsViews(viewState.activity.participants))
                            items.addAll(getCoursesViews(viewState.activity.courseObjects))

                            items.add(
                                SubtitleViewItem(
                                    subtitle = requireContext().getString(R.string.planner_organisation)
                                )
                            )

                            // Info that is blank as HTML, for example only empty tags, counts as
                            // missing and shows the empty-state text in place of an empty HTML
                            // block.
                            if (viewState.activity.info.isBlankHtml()) {
                                items.add(
                                    EmptyStateViewItem(
                                        text = requireContext().getString(
                                            R.string.planner_organisation_empty_state
                                        )
                                    )
                                )
                            } else {
                                items.add(
                                    HtmlViewItem(
                                        html = viewState.activity.info
                                    )
                                )
                            }

                            // Theme goals get their own subtitle; tapping them passes the theme
                            // goal ids, structures and ZILL info to the view model, not the
                            // regular goals.
                            items.addAll(
                                getGoalItemsViews(
                                    zillGoals = viewState.activity.themeZillGoalInfoList,
                                    leerplanStructures = viewState.activity.themeLeerplanStructures,
                                    ids = viewState.activity.themeGoalIds,
                                    subtitle = requireContext().getString(R.string.planner_themegoals)
                                ) {
                                    viewModel.setDetailGoalsData(
                                        viewState.activity.themeGoalIds,
                                        viewState.activity.themeLeerplanStructures,
                                        viewState.activity.themeZillGoalInfoList
                                    )
                                }
                            )

                            // The regular goals use the same builder without a subtitle argument,
                            // and their tap handler passes the non-theme lists, so the two click
                            // targets stay separate.
                            items.addAll(
                                getGoalItemsViews(
                                    viewState.activity.zillGoalInfoList,
                                    viewState.activity.leerplanStructures,
                                    viewState.activity.goalIds
                                ) {
                                    viewModel.setDetailGoalsData(
                                        viewState.activity.goalIds,
                                        viewState.activity.leerplanStructures,
                                        viewState.activity.zillGoalInfoList
                                    )
                                }
                            )

                            // The logged-in account's domain is passed along with the weblinks,
                            // and the empty state is shown when there are none.
                            items.addAll(
                                getWeblinksViews(
                                    weblinks = viewState.activity.weblinks,
                                    loggedInUserDomain = viewModel.sessionManager.session.account.domain,
                                    showEmptyState = true
                                )
                            )

                            items.addAll(
                                getAttachmentsViews(
                                    attachments = viewState.activity.attachments,
                                    showEmptyState = true
                                ) { attachment ->
                                    downloadUtils.downloadAndOpenFile(
                                        requireContext(),
                                        viewModel.getAttachmentDownloadUrl(attachment),
                                        attachment.fileName,
                                        object : DownloadUtils.Callback {
                                            // The callback can fire after the fragment has lost
                                            // its context; context?.let then skips the dialog
                                            // instead of crashing.
                                            override fun onDownloadFailed() {
                                                context?.let {
                                                    DialogHelper.showDownloadFailedDialog(it)
                                                }
                                            }

                                            override fun onFileOpenFailed() {
                                                context?.let {
                                                    DialogHelper.showOpenFileFailedDialog(it)
                                                }
                                            }
                                        }
                                    )
                                }
                            )

                            // The full list is rebuilt on every Content emission and handed over
                            // in one call.
                            adapter.setItems(items)
                        }
                    }
                }
            }
        }
    }

    override fun navigateToEdit() {
        // The !! throws if the fragment was built without newInstance and so has no "ID" argument.
        val id = requireArguments().getString("ID")!!
        // On wide layouts the edit fragment replaces the detail pane inside
        // NavigationDrawerActivity, which needs the host activity to be that type or the cast
        // throws; the 2 is passed to replaceDetailFragment as given.
        if (Application.getInstance().isWide()) {
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(
                PlannedActivityEditFragment.newInstance(id, color),
                2
            )
        } else {
            // On narrow layouts a separate edit activity starts with the same "ID" and "COLOR"
            // keys the fragment arguments use, carrying the color as updated by the Content state.
            startActivity(
                Intent(context, PlannedActivityEditActivity::class.java)
                    .putExtra("ID", id)
                    .putExtra("COLOR", color)
            )
        }
    }
}
