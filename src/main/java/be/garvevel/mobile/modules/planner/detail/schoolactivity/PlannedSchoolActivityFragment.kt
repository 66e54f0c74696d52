/*
 * Shows the details of one planned school activity. The fragment reads its ID and COLOR arguments,
 * collects the view model's state flow while started, and redraws the header and the detail list
 * on every emission. Loading shows only the spinner. Preview fills the header from partial data
 * while the spinner stays up. Content builds the full item list in a fixed order: organisers,
 * participants, locations, goals, organisation info, weblinks and attachments. The edit action
 * opens an editor for the same ID and color, either inside the current activity on wide layouts or
 * as a separate activity.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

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
import be.garvevel.mobile.modules.planner.data.DetailGoalsData
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.TextLocation
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment
import be.garvevel.mobile.modules.planner.detail.EmptyStateViewItem
import be.garvevel.mobile.modules.planner.detail.HtmlViewItem
import be.garvevel.mobile.modules.planner.detail.SmscPillsViewItem
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditActivity
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditFragment
import be.garvevel.mobile.ui.setLabels
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedSchoolActivityFragment : Hilt_PlannedSchoolActivityFragment() {

    /**
     * Scoped to this fragment. Besides the state flows it supplies the repository, the session and
     * the activity id that the click handlers below use.
     */
    val viewModel: PlannedSchoolActivityViewModel by viewModels()

    /**
     * Used only when an attachment is tapped, to fetch the file and open it.
     */
    @Inject
    lateinit var downloadUtils: DownloadUtils

    /**
     * Both branches pass the same ID and the inherited color, so the editor shows the same
     * activity with the same accent. Wide layouts swap the detail pane through
     * NavigationDrawerActivity; other layouts start PlannedSchoolActivityEditActivity with
     * matching extra keys.
     */
    override fun navigateToEdit() {
        // The non-null assertion throws if ID is absent. newInstance always sets it, but any other
        // way of creating this fragment must set it too.
        val plannedSchoolActivityId = requireArguments().getString("ID")!!
        if (Application.getInstance().isWide) {
            val fragment = PlannedSchoolActivityEditFragment.newInstance(
                id = plannedSchoolActivityId,
                color = color,
            )
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(
                fragment,
                2,
            )
        } else {
            val intent = Intent(context, PlannedSchoolActivityEditActivity::class.java)
            intent.putExtra("ID", plannedSchoolActivityId)
            intent.putExtra("COLOR", color)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here, before onViewCreated, so every setBgColor call in the state handler sees
        // it. It can be null, because newInstance accepts a null color.
        color = requireArguments().getString("COLOR")
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Network errors arrive as LiveData bound to the view lifecycle, so they stop once the
        // view is destroyed.
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches STARTED and is cancelled when it
            // stops. The latest state is therefore re-rendered when the fragment comes back to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is Content -> {
                            loadingView.makeGone()
                            recyclerView.makeVisible()
                            // The edit button follows the server-side capability on every Content
                            // emission.
                            setEditButtonVisibility(state.schoolActivity.capabilities.canUserEdit)
                            // Rebuilt from scratch on each emission. The order of the appends
                            // below is the order shown on screen.
                            val items = mutableListOf<PlannedElementDetailView>()

                            header.run {
                                setBgColor(color)
                                setSvgIcon(state.schoolActivity.icon)
                                setIconRoundedBackground(true)
                                setTitleText(state.schoolActivity.name)
                                setPeriod(state.schoolActivity.period)
                                setLabels(state.schoolActivity.sortedLabels)
                            }

                            items += getOrganisersViews(state.schoolActivity.organisers, false, getString(R.string.planner_organisers))
                            items += getParticipantsViews(state.schoolActivity.participants, getString(R.string.planner_participants))
                            items += buildList {
                                // The subject list is not shown itself; it only sets the alpha of
                                // each detail pill.
                                val locationSubject = state.schoolActivity.locations
                                val locationDetails = state.schoolActivity.locationDetails
                                val textLocations = state.schoolActivity.textLocations
                                val locations = buildList {
                                    // The subtitle appears only when at least one detail or text
                                    // location exists. The pills item below is appended in either
                                    // case.
                                    if (locationDetails.isNotEmpty() || textLocations.isNotEmpty()) {
                                        add(SubtitleViewItem(requireContext().getString(R.string.planner_location)))
                                    }
                                }
                                // This appends to the outer items list, not to the buildList
                                // receiver. The subtitle therefore lands before the pills item
                                // that the block returns.
                                items += locations
                                // Both location kinds are shown together, sorted case-insensitively by their label
                                val allLocations = ArrayList<Any>().apply {
                                    addAll(locationDetails)
                                    addAll(textLocations)
                                }.sortedBy {
                                    when (it) {
                                        is MiniDbItemDetails -> it.title
                                        is TextLocation -> it.text
                                        else -> it.toString()
                                    }.lowercase()
                                }
                                // Each kind maps to a pill. Any other type gives null, and
                                // mapNotNull drops it.
                                val pillsViewItems = allLocations.mapNotNull {
                                    when (it) {
                                        is MiniDbItemDetails -> SmscPillModel(
                                            title = it.title,
                                            iconLeftSvg = if (it.icon.isNullOrBlank()) "location_ic_action" else it.icon,
                                            alpha = it.getAlpha(locationSubject),
                                        )

                                        is TextLocation -> SmscPillModel(
                                            title = it.text,
                                            iconLeftSvg = "location_ic_action",
                                        )

                                        else -> null
                                    }
                                }
                                add(SmscPillsViewItem(pillsViewItems))
                            }
                            // Goal rows are built from both goal sources and the selected ids.
                            // Clicking stores the current selection in the repository's
                            // detailGoalsData, so whatever reads it afterwards sees this
                            // activity's goals.
                            items += getGoalItemsViews(
                                zillGoals = state.schoolActivity.zillGoalInfoList,
                                leerplanStructures = state.schoolActivity.leerplanStructures,
                                ids = state.schoolActivity.goalIds,
                                showEmptyState = false,
                            ) {
                                viewModel.plannerRepository.detailGoalsData = DetailGoalsData(
                                    selectedIds = state.schoolActivity.goalIds,
                                    leerplanStructures = state.schoolActivity.leerplanStructures,
                                    zillGoalInfoList = state.schoolActivity.zillGoalInfoList,
                                )
                            }
                            // The organisation subtitle is always present. Blank HTML shows the
                            // empty-state text instead of an empty HTML block.
                            items += SubtitleViewItem(requireContext().getString(R.string.planner_organisation))
                            if (state.schoolActivity.info.isBlankHtml()) {
                                items += EmptyStateViewItem(requireContext().getString(R.string.planner_organisation_empty_state))
                            } else {
                                items += HtmlViewItem(state.schoolActivity.info)
                            }
                            // The logged-in account's domain is passed along with the links.
                            items += getWeblinksViews(
                                weblinks = state.schoolActivity.weblinks,
                                loggedInUserDomain = viewModel.sessionManager.session.account.domain,
                                showEmptyState = false,
                            )

                            items += getAttachmentsViews(
                                attachments = state.schoolActivity.attachments,
                                showEmptyState = false,
                            ) {
                                // The download URL is built from the activity id held by the view
                                // model and the tapped attachment's id. The attachment's own
                                // filename is used for the saved file.
                                downloadUtils.downloadAndOpenFile(
                                    context = requireContext(),
                                    url = viewModel.plannerRepository.getPlannedSchoolActivityAttachmentDownloadUrl(
                                        viewModel.plannedSchoolActivityId,
                                        it.id,
                                    ),
                                    downloadFilename = it.fileName,
                                    downloadCallback = object : DownloadUtils.Callback {
                                        override fun onDownloadFailed() {
                                            // The callback can fire after the fragment has lost
                                            // its context. In that case no dialog is shown.
                                            context?.let { it1 ->
                                                DialogHelper.showDownloadFailedDialog(
                                                    it1,
                                                )
                                            }
                                        }

                                        override fun onFileOpenFailed() {
                                            context?.let { it1 ->
                                                DialogHelper.showOpenFileFailedDialog(
                                                    it1,
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            // Replaces the adapter's whole content with the freshly built list.
                            adapter.setItems(items)
                        }

                        is Loading -> {

                            // The header is left untouched here, so whatever a previous Preview or
                            // Content emission drew stays visible.
                            loadingView.makeVisible()

                            recyclerView.makeGone()

                        }

                        is Preview -> {
                            // The header is filled from the lightweight name, icon and period
                            // while the spinner stays visible. Labels are not set until Content
                            // arrives.
                            loadingView.makeVisible()
                            recyclerView.makeGone()
                            header.run {
                                setBgColor(color)
                                setSvgIcon(state.icon)
                                setIconRoundedBackground(true)
                                setTitleText(state.name)
                                setPeriod(state.period)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Packs all arguments into the bundle. bundleOf throws IllegalArgumentException if Period
         * is not a type a Bundle can hold. Only ID and COLOR are read in this fragment.
         */
        fun newInstance(
            plannedActivityId: String,
            color: String?,
            name: String,
            period: Period,
            icon: String,
        ): PlannedSchoolActivityFragment {
            return PlannedSchoolActivityFragment().apply {
                arguments = bundleOf(
                    "ID" to plannedActivityId,
                    "COLOR" to color,
                    "NAME" to name,
                    "PERIOD" to period,
                    "ICON" to icon,
                )
            }
        }
    }
}
