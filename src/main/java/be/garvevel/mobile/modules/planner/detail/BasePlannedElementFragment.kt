/*
 * Gives planner detail screens a shared base that works as a dialog fragment and turns planner
 * data into lists of PlannedElementDetailView rows. onViewCreated binds the toolbar, list, loading
 * view and edit card, then tints the toolbar with renderColor. Each get…Views helper returns a
 * self-contained section, usually a subtitle followed by pills, list rows or an empty-state row,
 * so a subclass can join sections in any order. The color field drives the toolbar tint and is
 * also passed to the goals screen opened from the goal section. Closing and navigation depend on
 * isWide: wide layouts stay inside a NavigationDrawerActivity, while other layouts finish the host
 * activity.
 */
package be.garvevel.mobile.modules.planner.detail

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.common.translate
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.goal.LeerplanLevel
import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.goal.LeerplanStructureConfig
import be.garvevel.mobile.modules.goal.hasDeprecatedGoals
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.data.ZillGoalInfo
import be.garvevel.mobile.modules.planner.detail.goal.GoalsActivity
import be.garvevel.mobile.modules.planner.detail.goal.GoalsFragment
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.components.header.SmscHeader
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.BrowserUtils

/**
 * Subclasses must implement navigateToEdit, which the edit card calls. The lateinit views are only
 * assigned in onViewCreated, so reading them earlier throws UninitializedPropertyAccessException.
 */
abstract class BasePlannedElementFragment : BaseDialogFragment() {

    lateinit var loadingView: View
    lateinit var header: SmscHeader
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar

    /**
     * Created with the fragment rather than with its view, and attached to recyclerView in
     * onViewCreated.
     */
    val adapter = PlannedElementAdapter()
    /**
     * The edit card views are nullable and only used through ?., so if the layout lacks them the
     * edit button handling is skipped.
     */
    private var cardEdit: View? = null
    private var editViewText: TextView? = null
    private var editViewIcon: ImageView? = null
    /**
     * Palette color name, or null for the default white-on-c_smsc toolbar. renderColor reads it on
     * each call, and the goals screen gets it under the "COLOR" key.
     */
    var color: String? = null

    /**
     * Wide layouts get a close icon and others an up arrow. It is open so a subclass can return a
     * different drawable.
     */
    open fun navigationIcon() = if (Application.getInstance().isWide()) R.drawable.ic_close_white_24dp else R.drawable.ic_up

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The platform title bar is removed from the dialog window because the layout's own toolbar is
     * used instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_planner_planned_element_detail, container, false)

    override fun onDestroy() {
        // The isInitialized check avoids the lateinit exception when the view was never created.
        // Otherwise the navigation icon is put back to white before destruction.
        if (::toolbar.isInitialized) toolbar.setNavigationIconColor(
            ContextCompat.getColor(requireContext(), R.color.c_white),
        )
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        loadingView = view.findViewById(R.id.loadingView)
        header = view.findViewById(R.id.header)
        recyclerView = view.findViewById(R.id.recyclerView)
        cardEdit = view.findViewById(R.id.cardEdit)
        editViewText = view.findViewById(R.id.editViewText)
        editViewIcon = view.findViewById(R.id.editViewIcon)

        with(toolbar) {
            // The title is cleared because the header view, not the toolbar, shows the element's
            // name.
            title = ""
            setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            setNavigationIcon(this@BasePlannedElementFragment.navigationIcon())
            // Wide layouts close inside the drawer activity, and narrow layouts close by finishing
            // the host activity.
            setNavigationOnClickListener {
                if (Application.getInstance().isWide()) {
                    // A GoalsFragment dismisses itself. Every other subclass asks the activity to
                    // close the planned-element detail, which requires the host to be a
                    // NavigationDrawerActivity.
                    if (this@BasePlannedElementFragment !is GoalsFragment) {
                        (activity as NavigationDrawerActivity).plannerPlannedElementFragmentClosed()
                    } else {
                        dismiss()
                    }
                } else {
                    activity?.finish()
                }
            }
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@BasePlannedElementFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@BasePlannedElementFragment.adapter
        }

        // The pencil icon is loaded from an SVG name, not from a drawable resource.
        editViewIcon?.loadSvg("pencil2")
        cardEdit?.setOnClickListener {
            // The analytics event is logged before navigateToEdit so every tap is counted,
            // whatever the subclass then does.
            Application.getInstance().appComponent.analytics().logEvent("PLANNER_EDIT_EVENT")
            navigateToEdit()
        }

        // Scrolling down (scrollY larger than oldScrollY) hides the edit label, leaving only the
        // icon. Any other change shows the label again.
        recyclerView.setOnScrollChangeListener { _, scrollX, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                editViewText?.makeGone()
            } else if (scrollX == scrollY) {
                editViewText?.makeVisible()
            } else {
                editViewText?.makeVisible()
            }
        }

        // Runs last because renderColor reads toolbar, which is assigned a few lines above.
        renderColor()
    }

    /**
     * Lets subclasses show the edit card only when editing applies. GONE also removes the card's
     * space from the layout.
     */
    fun setEditButtonVisibility(visible: Boolean) {
        if (visible) cardEdit?.makeVisible() else cardEdit?.makeGone()
    }

    /**
     * Can be called again after color changes, since it reads the field each time. Calling it
     * before onViewCreated throws because toolbar is still uninitialized.
     */
    fun renderColor() {
        with(toolbar) {
            color?.also {
                // For a color name, shade 200 is the light toolbar background and shade 900 the
                // dark icon color, so the icon stays readable on the tint.
                val toolbarColor = requireContext().getPaletteColor(it, 200)
                val titleColor = requireContext().getPaletteColor(it, 900)
                setBackgroundColor(toolbarColor)
                setNavigationIconColor(titleColor)
                with(activity) {
                    // Only activities of type BaseColoredStatusActivity receive the color. Any
                    // other host leaves its own colors unchanged.
                    if (this is BaseColoredStatusActivity) {
                        _color = it
                        drawColor()
                    }
                }
            } ?: run {
                // With no color, the toolbar falls back to the app's c_smsc background with a
                // white icon. The status activity is not updated in this case.
                val titleColor = ContextCompat.getColor(requireContext(), R.color.c_white)
                val toolbarColor = ContextCompat.getColor(requireContext(), R.color.c_smsc)
                setNavigationIconColor(titleColor)
                setBackgroundColor(toolbarColor)
            }
        }
    }

    /**
     * Called from the edit card's click listener after the analytics event has been logged.
     */
    abstract fun navigateToEdit()

    /**
     * Builds the mini-db section: one subtitle and one pill row, with one pill per details entry.
     */
    fun getMiniDbItemsViews(
        miniDbItemsDetails: List<MiniDbItemDetails>,
        miniDbItems: List<MiniDbItem>,
    ): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            add(
                SubtitleViewItem(
                    subtitle = requireContext().getString(R.string.planner_mini_db_items),
                ),
            )

            val pills = mutableListOf<SmscPillModel>()

            // Titles are lowercased only for sorting, so the order ignores case while each pill
            // keeps its original title.
            miniDbItemsDetails.sortedBy { it.title.lowercase() }.forEach { miniDbItemDetails ->
                val label = miniDbItemDetails.title
                // Both a null icon and a blank icon fall back to "cube_silver".
                val iconName = miniDbItemDetails.icon.takeIf { it?.isNotBlank() == true } ?: "cube_silver"
                // Details are matched to items by identifier. A details entry with no matching
                // item, or a non-selectable one, gets alpha 0.5 instead of 1.
                val selectable = miniDbItems.firstOrNull { it.getIdentifier() == miniDbItemDetails.identifier }?.selectable == true
                val alpha = if (selectable) 1f else 0.5f
                pills.add(
                    SmscPillModel(
                        title = label,
                        iconLeftSvg = iconName,
                        alpha = alpha,
                    ),
                )
            }

            add(SmscPillsViewItem(pills))
        }
    }

    /**
     * Builds the participants section: a subtitle, then either an empty-state row or one pill row.
     * The subtitle can be overridden, but the empty-state text is fixed.
     */
    fun getParticipantsViews(
        participants: Participants,
        subtitle: String = requireContext().getString(R.string.planner_classes_students),
    ): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            add(
                SubtitleViewItem(
                    subtitle = subtitle,
                ),
            )

            if (participants.isEmpty()) {
                add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_classes_students_empty_state),
                    ),
                )
            } else {
                val pills = mutableListOf<SmscPillModel>()
                // Pills come in blocks: user roles, then groups, then users, each block sorted by
                // its own sort value. Null role or group lists are skipped.
                participants.userRoles?.sortedBy { it.sort }?.forEach { userRole ->
                    pills.add(
                        SmscPillModel(
                            title = userRole.name.translate(requireContext()),
                            iconLeftSvg = userRole.icon,
                        ),
                    )
                }
                participants.groups?.sortedBy { it.sort }?.forEach { group ->
                    pills.add(
                        SmscPillModel(
                            title = group.name,
                            iconLeftSvg = group.icon,
                        ),
                    )
                }
                // Users show their names first-name first, with an avatar URL instead of an SVG
                // icon.
                participants.users.sortedBy { it.sort }.forEach { user ->
                    pills.add(
                        SmscPillModel(
                            title = user.name.startingWithFirstName,
                            iconLeftAvatarUrl = user.pictureUrl,
                        ),
                    )
                }
                add(SmscPillsViewItem(pills))
            }
        }
    }

    /**
     * Same layout as getParticipantsViews, using the teacher strings for the subtitle and the
     * empty state.
     */
    fun getOrganisersViews(
        organisers: Organisers,
        withDivider: Boolean = true,
        subtitle: String = requireContext().getString(R.string.planner_teachers),
    ): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            add(
                SubtitleViewItem(
                    subtitle = subtitle,
                ),
            )

            if (organisers.isEmpty()) {
                add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_teachers_empty_state),
                    ),
                )
            } else {
                val pills = mutableListOf<SmscPillModel>()
                organisers.userRoles?.sortedBy { it.sort }?.forEach { userRole ->
                    pills.add(
                        SmscPillModel(
                            title = userRole.name.translate(requireContext()),
                            iconLeftSvg = userRole.icon,
                        ),
                    )
                }
                organisers.groups?.sortedBy { it.sort }?.forEach { group ->
                    pills.add(
                        SmscPillModel(
                            title = group.name,
                            iconLeftSvg = group.icon,
                        ),
                    )
                }
                organisers.users.sortedBy { it.sort }.forEach { user ->
                    pills.add(
                        SmscPillModel(
                            title = user.name.startingWithFirstName,
                            iconLeftAvatarUrl = user.pictureUrl,
                        ),
                    )
                }
                add(SmscPillsViewItem(pills))
            }
        }
    }

    /**
     * The result can hold three shapes. With attachments, it is a subtitle and one row per file.
     * With no attachments and showEmptyState set, it is a subtitle and the empty-state row. With
     * no attachments and the flag unset, it is an empty list.
     */
    fun getAttachmentsViews(
        attachments: List<Attachment>,
        showEmptyState: Boolean,
        onAttachmentClick: (Attachment) -> Unit,
    ): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            if (attachments.isNotEmpty() || showEmptyState) {
                add(
                    SubtitleViewItem(requireContext().getString(R.string.planner_attachments)),
                )
            }
            // Rows are sorted by lowercased file name, and FileIcon gets the file name to pick the
            // row icon.
            attachments.sortedBy { it.fileName.lowercase() }.forEach { attachment ->
                add(
                    ListItemViewItem(
                        text = attachment.fileName,
                        iconLeft = FileIcon(fileName = attachment.fileName),
                        showDivider = true,
                    ).apply {
                        // The click is passed to the caller, so opening or downloading the file is
                        // handled outside this class.
                        onClickListener = { onAttachmentClick(attachment) }
                    },
                )
            }
            if (attachments.isEmpty() && showEmptyState) {
                add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_attachments_empty_state),
                    ),
                )
            }
        }
    }

    /**
     * Uses the same subtitle and empty-state rules as getAttachmentsViews. Clicks are handled
     * here, based on whether the link's host matches the user's domain.
     */
    fun getWeblinksViews(
        weblinks: List<Weblink>,
        loggedInUserDomain: String,
        showEmptyState: Boolean,
    ): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            if (weblinks.isNotEmpty() || showEmptyState) {
                add(
                    SubtitleViewItem(requireContext().getString(R.string.planner_weblinks)),
                )
            }
            weblinks.sortedBy { it.name.lowercase() }.forEach { weblink ->
                add(
                    ListItemViewItem(
                        text = weblink.name,
                        iconLeft = SvgIcon(weblink.icon),
                        showDivider = true,
                    ).apply {
                        // Links on the logged-in user's own host open through
                        // AuthenticatedBrowserUtils. Every other link opens with the plain
                        // BrowserUtils.
                        onClickListener = {
                            if (isHostOfDomain(weblink.url, loggedInUserDomain)) {
                                AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(requireContext(), weblink.url, false)
                            } else {
                                BrowserUtils.open(requireContext(), weblink.url, false)
                            }
                        }
                    },
                )
            }
            if (weblinks.isEmpty() && showEmptyState) {
                add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_weblinks_empty_state),
                    ),
                )
            }
        }
    }

    /**
     * Returns true only when the URL's host equals the domain's host, ignoring case. A URL with no
     * parsable host gives false.
     */
    private fun isHostOfDomain(url: String, domain: String): Boolean {
        val host = Uri.parse(url.trim()).host ?: return false
        // The domain may be a full URL or a bare host name. A bare name parses without a host, so
        // the trimmed text itself is used for the comparison.
        val domainHost = Uri.parse(domain.trim()).host ?: domain.trim()
        // An empty domain would otherwise never be compared sensibly, so it always gives false.
        return domainHost.isNotEmpty() && host.equals(domainHost, ignoreCase = true)
    }

    /**
     * Always starts with the courses subtitle, followed by either the empty-state row or one pill
     * row sorted by lowercased name.
     */
    fun getCoursesViews(courseObjects: List<Course>): List<PlannedElementDetailView> {
        return mutableListOf<PlannedElementDetailView>().apply {
            add(SubtitleViewItem(requireContext().getString(R.string.planner_courses)))
            if (courseObjects.isEmpty()) {
                add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_courses_empty_state),
                    ),
                )
            } else {
                val pills = mutableListOf<SmscPillModel>()
                courseObjects.sortedBy { it.name.lowercase() }.forEach {
                    pills.add(
                        SmscPillModel(
                            title = it.name,
                            iconLeftSvg = it.icon,
                        ),
                    )
                }
                add(SmscPillsViewItem(pills))
            }
        }
    }

    /**
     * Merges Zill goals and leerplan goals into one section that shows at most three goal rows
     * plus a "more" button. ids selects which leerplan levels count as chosen goals.
     */
    fun getGoalItemsViews(
        zillGoals: List<ZillGoalInfo>,
        leerplanStructures: List<LeerplanStructure>,
        ids: List<String>,
        subtitle: String = requireContext().getString(R.string.planner_goals),
        showEmptyState: Boolean = true,
        onMoreClickListener: () -> Unit,
    ): List<PlannedElementDetailView> {
        val goalViewItems = mutableListOf<PlannedElementDetailView>()

        // When any structure has deprecated goals, the deprecated notice is placed first, before
        // every subtitle and goal.
        val hasDeprecatedGoals = hasDeprecatedGoals(leerplanStructures)
        if (hasDeprecatedGoals) {
            goalViewItems.add(DeprecatedGoalsViewItem)
        }

        if (zillGoals.isNotEmpty()) {
            goalViewItems.add(
                SubtitleViewItem(
                    subtitle = getString(R.string.planner_zill_goals_subtitle),
                    color = R.color.black_262626,
                ),
            )
        }

        zillGoals.forEach { goal ->
            goalViewItems.add(
                ZillGoalViewItem(
                    goal = goal,
                    showDivider = true,
                ),
            )
        }

        // Each structure's title is added only when at least one of its levels is selected, so
        // structures with no chosen goals leave no empty heading.
        leerplanStructures.forEach { leerplanStructure ->
            val levels = getLevelItems(ids, leerplanStructure.config, leerplanStructure.children)
            if (levels.isNotEmpty()) {
                goalViewItems.add(
                    SubtitleViewItem(
                        subtitle = leerplanStructure.title,
                        color = R.color.black_262626,
                    ),
                )
                goalViewItems.addAll(levels)
            }
        }

        // (Zill) Show max 3 items of the combination of Goals and Zill goals and then add "more" button
        val res = mutableListOf<PlannedElementDetailView>()
        // The section subtitle is always added first, and it is removed again below when there are
        // no goals and no empty state is wanted.
        res.add(
            SubtitleViewItem(
                subtitle = subtitle,
            ),
        )
        if (goalViewItems.isNotEmpty()) {
            var goalsTeller = 0

            // Subtitles and the deprecated notice are copied through, and only goal rows are
            // counted. For example, [notice, Zill subtitle, Z1, Z2, structure subtitle, G1, G2]
            // gives notice, subtitle, Z1, Z2, subtitle, G1 and then stops, so G2 is never shown.
            for ((index, goalViewItem) in goalViewItems.withIndex()) {

                when (goalViewItem) {
                    is GoalViewItem -> {
                        // The third goal row, or the last item in the list, ends the loop. That
                        // row is rebuilt with showDivider false so no divider sits above the more
                        // button.
                        goalsTeller++
                        val shouldStop = goalsTeller == 3 || index == goalViewItems.size - 1
                        res.add(
                            GoalViewItem(
                                prefix = goalViewItem.prefix,
                                title = goalViewItem.title,
                                icon = goalViewItem.icon,
                                tokensTitle = goalViewItem.tokensTitle,
                                tokens = goalViewItem.tokens,
                                schoolLabelTokens = goalViewItem.schoolLabelTokens,
                                teacherTokens = goalViewItem.teacherTokens,
                                isDeprecated = goalViewItem.isDeprecated,
                                showDivider = !shouldStop,
                            ),
                        )
                        if (shouldStop) {
                            break
                        }
                    }

                    is ZillGoalViewItem -> {
                        goalsTeller++
                        val shouldStop = goalsTeller == 3 || index == goalViewItems.size - 1
                        res.add(
                            ZillGoalViewItem(
                                goal = goalViewItem.goal,
                                showDivider = !shouldStop,
                            ),
                        )
                        if (shouldStop) {
                            break
                        }
                    }

                    else -> res.add(goalViewItem)
                }
            }
            // Added whenever goalViewItems is not empty, even with three or fewer goals, so the
            // full list is always reachable. The caller's callback runs first.
            res.add(
                MoreButtonViewItem(
                    onClickListener = {
                        onMoreClickListener()
                        if (Application.getInstance().isWide()) {
                            // On wide layouts the goals list replaces the detail fragment in the
                            // drawer activity, with the current color as the "COLOR" argument.
                            GoalsFragment().apply {
                                arguments = Bundle().apply {
                                    putString("COLOR", color)
                                }
                            }.also {
                                (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(it, 2)
                            }
                        } else {
                            // On narrow layouts a separate GoalsActivity is started, with the same
                            // color passed as an extra.
                            Intent(context, GoalsActivity::class.java).also { intent ->
                                intent.putExtra("COLOR", color)
                                startActivity(intent)
                            }
                        }
                    },
                ),
            )
        } else {
            // With no goals, the section is either the subtitle plus the empty-state row, or an
            // empty list when showEmptyState is false.
            if (showEmptyState) {
                res.add(
                    EmptyStateViewItem(
                        text = requireContext().getString(R.string.planner_goals_empty_state),
                    ),
                )
            } else {
                res.clear()
            }
        }

        return res
    }

    /**
     * Walks the level tree depth-first and returns one GoalViewItem per level that is both of a
     * selectable type and listed in ids. A parent comes before its descendants.
     */
    fun getLevelItems(
        ids: List<String>,
        config: LeerplanStructureConfig,
        levels: List<LeerplanLevel>,
    ): List<GoalViewItem> {
        val items = mutableListOf<GoalViewItem>()
        levels.forEach { level ->
            if (config.typesThatCanBeSelected.contains(level.type) && ids.contains(level.id)) {
                // Every selected level must have a metadataObject, because the !! throws a
                // NullPointerException otherwise. Tokens are left empty, and isDeprecated is true
                // only when the metadata flag is exactly true.
                items.add(
                    GoalViewItem(
                        prefix = level.metadataObject!!.prefix,
                        title = level.title,
                        icon = SvgIcon(level.iconName),
                        tokensTitle = null,
                        tokens = listOf(),
                        schoolLabelTokens = listOf(),
                        teacherTokens = listOf(),
                        isDeprecated = level.metadataObject!!.isDeprecated == true,
                        showDivider = true,
                    ),
                )
            }
            // Children are searched even when their parent was not selected, so a chosen goal deep
            // in an unselected branch is still found.
            items.addAll(getLevelItems(ids, config, level.children))
        }
        return items
    }
}
