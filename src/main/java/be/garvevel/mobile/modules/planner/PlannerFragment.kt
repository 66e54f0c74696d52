/*
 * Hosts the planner screen. A header names whose planner is open and which dates are shown. Below
 * it is a paged time grid held by a WeekFragmentsHolder child fragment, and renderTimeGrid builds
 * a new holder whenever the planner user, mode, zoom, hidden hours, weekend or birthday setting
 * changes. PlannerViewModel actions and the current planner user come in through observers set up
 * in onViewCreated. Picked people and dates come back through the Listener callbacks or
 * onActivityResult and end in setCurrentPlannerUser, goToDay or renderTimeGrid. On wide screens,
 * pickers, settings and element details open as dialogs or in a side detail pane; on other screens
 * they open as separate activities.
 */
package be.garvevel.mobile.modules.planner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.loadFromUrl
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.CustomTypefaceSpan
import be.garvevel.mobile.common.utils.Truss
import be.garvevel.mobile.databinding.FragmentPlannerBinding
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysActivity
import be.garvevel.mobile.modules.planner.data.HideHoursUpdate
import be.garvevel.mobile.modules.planner.data.IncludeWeekendUpdate
import be.garvevel.mobile.modules.planner.data.ModeUpdate
import be.garvevel.mobile.modules.planner.data.PlannedActivitySummary
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentSummary
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDaySummary
import be.garvevel.mobile.modules.planner.data.PlannedLessonSummary
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholder
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderDetailState
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderSummary
import be.garvevel.mobile.modules.planner.data.PlannedRoutineSummary
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivitySummary
import be.garvevel.mobile.modules.planner.data.PlannedUnknownTypeSummary
import be.garvevel.mobile.modules.planner.data.SetHiddenEventsText
import be.garvevel.mobile.modules.planner.data.ShowBirthdaySettingUpdate
import be.garvevel.mobile.modules.planner.data.ZoomUpdate
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityActivity
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityFragment
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentFragment
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonFragment
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayActivity
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayFragment
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderActivity
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderFragment
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineActivity
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineFragment
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityActivity
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityFragment
import be.garvevel.mobile.modules.planner.detail.unknown.PlannedUnknownTypeActivity
import be.garvevel.mobile.modules.planner.detail.unknown.PlannedUnknownTypeFragment
import be.garvevel.mobile.modules.planner.timegrid.BirthdayEvent
import be.garvevel.mobile.modules.planner.timegrid.WeekFragmentsHolder
import be.garvevel.mobile.modules.planner.timegrid.adapters.WeekPagerAdapter
import be.garvevel.mobile.modules.planner.timegrid.extensions.getMondayOfWeek
import be.garvevel.mobile.modules.planner.timegrid.extensions.seconds
import be.garvevel.mobile.modules.planner.timegrid.helpers.DayConfig
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.planner.timegrid.helpers.WeekConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphic
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphicType
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.ui.setSvgIcon
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Implements three listener interfaces so the quick search dialog, the date picker and the week
 * grid holder can call back into it. weekFragmentsHolder must be assigned before any handler that
 * reads it runs. Either renderTimeGrid assigns it, or onViewCreated restores it.
 */
@AndroidEntryPoint
class PlannerFragment : Hilt_PlannerFragment(), QuickSearchDialogFragment.Listener,
    WeekFragmentsHolder.Listener, DatePickerQuickSearchFragment.Listener {

    /**
     * Backing view binding. It is set in onCreateView and cleared in onDestroyView, so the
     * fragment holds no views between those two points.
     */
    var _binding: FragmentPlannerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding get() = _binding!!
    /**
     * Start and end of the range on screen. drawHeader is the only reader, and it checks
     * isInitialized on both before using them. Until both are set, the header shows no date range.
     */
    lateinit var _startDateTime: DateTime
    lateinit var _endDateTime: DateTime
    /**
     * Name shown in the header. It is replaced by the planner_my_planner string when the current
     * planner user is the signed-in account.
     */
    var headerName: String? = null
    var headerGraphic: QuickSearchGraphic? = null
    /**
     * The mode in use when the first tablet detail opened. A non-null value means a detail pane is
     * showing. showTabletDetailFragment sets it only while it is null, and onSaveInstanceState
     * stores only whether it is set, not the mode itself.
     */
    var beforeTabletDetailMode: Mode? = null
    /**
     * renderTimeGrid replaces this with a new instance on every render, so a reference to an older
     * holder no longer matches the one on screen.
     */
    lateinit var weekFragmentsHolder: WeekFragmentsHolder

    val viewModel: PlannerViewModel by viewModels()

    /**
     * Uses only the first item, so the list must not be empty. The order matters: renderTimeGrid
     * reads currentPlannerUser.value when it builds the holder's arguments, so the user is set
     * first. The grid is then rebuilt at the same timestamp and mode, so the new user's entries
     * show for the same period.
     */
    override fun onQuickSearchItemClicked(requestCode: Int, items: List<QuickSearchItem>) {
        val item = items[0]
        val plannerUser = PlannerUser(item.identifier, item.origin.name, item.graphic)
        viewModel.setCurrentPlannerUser(plannerUser)

        val curWeekTS = weekFragmentsHolder.currentWeekTS
        renderTimeGrid(curWeekTS, weekFragmentsHolder.mode)
    }

    /**
     * Single-item entry used by the wide-screen quick search dialog and the date picker result. It
     * goes through the list overload under the planner's quick search request code.
     */
    override fun onQuickSearchItemClicked(item: QuickSearchItem) {
        onQuickSearchItemClicked(QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE, listOf(item))
    }

    /**
     * The event start timestamp is converted to a Joda DateTime and formatted as yyyy-MM-dd. It is
     * passed to the birthdays screen under the DATE extra.
     */
    override fun onBirthdayEventClicked(event: BirthdayEvent) {
        val birthdayDate =
            Formatter.getDateTimeFromTS(event.start).toString("yyyy-MM-dd")
        val intent = Intent(requireContext(), PlannerBirthdaysActivity::class.java).apply {
            putExtra("DATE", birthdayDate)
        }
        startActivity(intent)
    }

    /**
     * Saves the planner user, so onViewCreated can restore it instead of resetting the repository.
     * Also saves a flag for whether a tablet detail was open. The mode held in
     * beforeTabletDetailMode is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CACHED_PLANNER_USER_KEY, viewModel.currentPlannerUser.value)
        outState.putBoolean(TABLET_DETAIL_VISIBLE_KEY, beforeTabletDetailMode != null)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentPlannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No saved user means a fresh start, so the repository state is reset. Otherwise the saved
        // user is put back into the view model.
        val cachedUser = savedInstanceState?.getParcelable<PlannerUser>(CACHED_PLANNER_USER_KEY)
        if (cachedUser == null) {
            viewModel.plannerRepository.reset()
        } else {
            viewModel.setCurrentPlannerUser(cachedUser)
        }

        // Restores the tablet detail state. It hides the empty-detail placeholder and marks a
        // detail as open, so the next showTabletDetailFragment does not switch to day view again.
        // The current viewModel.mode stands in for the mode that was in use before.
        if (savedInstanceState != null && savedInstanceState.getBoolean(TABLET_DETAIL_VISIBLE_KEY)) {
            binding.detailPlaceholder.makeInvisible()
            beforeTabletDetailMode = viewModel.mode
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.networkError.observe(viewLifecycleOwner, this::showNetworkError)
        // Every branch except SetHiddenEventsText rebuilds the grid at the current page timestamp
        // and mode. renderTimeGrid reads each setting fresh from the repository, so no value needs
        // to be passed along with the update.
        viewModel.actions.observe(viewLifecycleOwner) { update ->
            when (update) {
                is ModeUpdate -> {
                    // A mode update that matches the mode already shown is ignored, which avoids a
                    // needless rebuild.
                    if (update.mode.ordinal == weekFragmentsHolder.mode.ordinal) return@observe

                    val curWeekTS = weekFragmentsHolder.currentWeekTS

                    renderTimeGrid(
                        when {
                            // When viewModel.mode is WEEK, the current timestamp is turned into
                            // the date from getMondayOfWeek at 00:00 UTC, in epoch seconds. This
                            // gives a week page a timestamp at the start of a day. In any other
                            // case the current page timestamp is used as is.
                            viewModel.mode == Mode.WEEK ->
                                Formatter.getLocalDateFromTS(curWeekTS).getMondayOfWeek()
                                    .atStartOfDay()
                                    .toEpochSecond(ZoneOffset.UTC)
                            else -> curWeekTS
                        },
                        update.mode
                    )
                }
                // This branch and the next three only re-render in place. The new hide-hours,
                // zoom, weekend and birthday values are read by renderTimeGrid from the
                // repository.
                HideHoursUpdate -> {
                    renderTimeGrid(weekFragmentsHolder.currentWeekTS, weekFragmentsHolder.mode)
                }
                ZoomUpdate -> {
                    renderTimeGrid(weekFragmentsHolder.currentWeekTS, weekFragmentsHolder.mode)
                }
                IncludeWeekendUpdate -> {
                    renderTimeGrid(weekFragmentsHolder.currentWeekTS, weekFragmentsHolder.mode)
                }
                ShowBirthdaySettingUpdate -> {
                    renderTimeGrid(weekFragmentsHolder.currentWeekTS, weekFragmentsHolder.mode)
                }
                is SetHiddenEventsText -> {
                    // Ignores updates whose weekTimestamp is not the page currently shown, for
                    // example a late result for a page that was swiped away.
                    val curTS = weekFragmentsHolder.currentWeekTS
                    if (curTS != update.weekTimestamp) return@observe
                    if (update.show) {
                        // The count is read from the fragment of the pager's current page, not
                        // from the update itself. The update only decides whether the label may
                        // show at all.
                        val tabLayout = weekFragmentsHolder.viewPager!!

                        val hiddenEventsCount =
                            (tabLayout.adapter as? WeekPagerAdapter)
                                ?.getFragment(tabLayout.currentItem)
                                ?.hiddenEventsCount

                        // A count of 0 hides the label, 1 uses the singular string, and any other
                        // value is turned into a string and fills the plural string's placeholder.
                        // For example, a count of 3 gives the plural title with "3".
                        when (hiddenEventsCount) {
                            0 -> binding.txtHiddenEvents.makeGone()
                            1 -> {
                                binding.txtHiddenEvents.text =
                                    getString(R.string.planner_one_event_hidden_title)
                                binding.txtHiddenEvents.makeVisible()
                            }
                            else -> {
                                binding.txtHiddenEvents.text =
                                    getString(
                                        R.string.planner_more_events_hidden_title,
                                        hiddenEventsCount.toString()
                                    )
                                binding.txtHiddenEvents.makeVisible()
                            }
                        }

                        // Tapping the label turns hidden hours off in the repository and hides the
                        // label.
                        binding.txtHiddenEvents.setOnClickListener {
                            viewModel.plannerRepository.plannerHideHours = false
                            binding.txtHiddenEvents.makeGone()
                        }
                    } else {
                        binding.txtHiddenEvents.makeGone()
                    }
                }
            }
        }

        // The collection runs only while the fragment is at least STARTED. It is cancelled below
        // that state and starts again each time the fragment returns to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentPlannerUser.collect { currentPlannerUser ->
                    val identifier = currentPlannerUser.identifier

                    // Compares the user's identifier id with the session account's unique ID. A
                    // match shows the localized planner_my_planner title instead of the user's own
                    // name.
                    headerName =
                        if (identifier.id ==
                            viewModel.sessionManager.session.account.garvevelUniqueID
                        ) {
                            getString(R.string.planner_my_planner)
                        } else {
                            currentPlannerUser.name
                        }

                    // drawHeader runs after both header fields are updated, so the name and the
                    // graphic always change together.
                    headerGraphic = currentPlannerUser.graphic
                    drawHeader()
                }
            }
        }

        // On first creation, a start timestamp is computed and the grid is built. After
        // recreation, the existing holder is looked up in the child fragment manager instead,
        // because restoring the child fragments brings it back.
        if (savedInstanceState == null) {
            val currentEpoch = when (viewModel.mode) {
                Mode.WEEK -> {
                    // In WEEK mode the anchor is this week's Monday (Joda day 1) at 12:00 in the
                    // device's default zone.
                    val currentEpoch = DateTime()
                        .withZone(DateTimeZone.getDefault())
                        .withDayOfWeek(1)
                        .withHourOfDay(12)

                    // Compares a point seven days before now with that Monday noon, both in
                    // seconds. The following week's Monday is used only when the seven-days-ago
                    // point is later. Otherwise the Monday itself is used. Both branches format
                    // the DateTime to a string and parse it back before taking seconds.
                    val sevenDaysBeforeEpoch = DateTime().minusDays(7)
                    val sevenDaysBeforeEpochTS = sevenDaysBeforeEpoch.seconds()
                    val currentEpochTS = currentEpoch.seconds()

                    if (sevenDaysBeforeEpochTS > currentEpochTS) {
                        (DateTime.parse(currentEpoch.plusDays(7).toString()) ?: DateTime()).seconds()
                    } else {
                        (DateTime.parse(currentEpoch.toString()) ?: DateTime()).seconds()
                    }
                }
                // In DAY mode the grid starts at the current instant.
                Mode.DAY -> DateTime().seconds()
            }

            // The mode argument is left out, so renderTimeGrid falls back to viewModel.mode.
            renderTimeGrid(currentEpoch)
        } else {
            // The cast expects the child at fragments_holder to be a WeekFragmentsHolder, which is
            // the only type renderTimeGrid places there.
            weekFragmentsHolder =
                childFragmentManager.findFragmentById(R.id.fragments_holder) as WeekFragmentsHolder
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // The header opens a combined date picker and quick search, preset to what is on screen.
        // The current page timestamp becomes a LocalDate. It fills selectedDate in DAY mode or
        // selectedWeek in WEEK mode, and in both modes it is the date to scroll to.
        binding.header.setOnClickListener {
            val curDayTS = weekFragmentsHolder.currentWeekTS
            val curDate = Formatter.getDateTimeFromTS(curDayTS)
            val currentEpochDay = LocalDate.of(
                curDate.year,
                curDate.monthOfYear,
                curDate.dayOfMonth
            )
            var selectedDate: LocalDate? = null
            var selectedWeek: LocalDate? = null
            when (weekFragmentsHolder.mode) {
                Mode.DAY -> {
                    selectedDate = currentEpochDay
                }

                Mode.WEEK -> {
                    selectedWeek = currentEpochDay
                }
            }
            // The same config that onSearchClicked builds: single selection under the planner's
            // quick search request code, with one LinkedHashMap entry from quickSearch_me to
            // planner_my_planner.
            val config = QuickSearchConfig(
                QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE,
                viewModel.getQuickSearchBaseUrl(),
                LinkedHashMap<Int, Int>().apply {
                    put(R.string.quickSearch_me, R.string.planner_my_planner)
                },
                false,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )
            // Wide screens show a dialog, whose results come back through the Listener callbacks.
            // Other screens start an activity, whose result arrives in onActivityResult under
            // DATE_PICKER_QUICK_SEARCH_REQUEST_CODE.
            if (Application.getInstance().isWide) {
                val fragment = DatePickerQuickSearchDialogFragment().apply {
                    arguments = Bundle().apply {
                        // A date or week that is not set is sent as 0L. In DAY mode selectedWeek
                        // is 0, and in WEEK mode selectedDate is 0.
                        putLong("selectedDate", selectedDate?.toEpochDay() ?: 0L)
                        putLong("scrollToDate", currentEpochDay.toEpochDay())
                        putLong("selectedWeek", selectedWeek?.toEpochDay() ?: 0L)
                        putParcelable("CONFIG", config)
                    }
                }
                fragment.show(childFragmentManager, DATE_PICKER_QUICK_SEARCH_FRAGMENT_TAG)
            } else {
                // The activity gets the same four values as the dialog's arguments, under the same
                // keys.
                val intent = Intent(context, DatePickerQuickSearchActivity::class.java)
                intent.putExtra(
                    "selectedDate",
                    selectedDate?.toEpochDay() ?: 0L
                )
                intent.putExtra(
                    "scrollToDate",
                    currentEpochDay.toEpochDay()
                )
                intent.putExtra(
                    "selectedWeek",
                    selectedWeek?.toEpochDay() ?: 0L
                )
                intent.putExtra("CONFIG", config)
                startActivityForResult(intent, DATE_PICKER_QUICK_SEARCH_REQUEST_CODE)
            }
        }
    }

    /**
     * Clears the binding so destroyed views are not held. Anything that reads binding must not run
     * after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_planner, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both the calendar and the settings items are always shown, whatever the mode or screen
        // width.
        menu.findItem(R.id.action_menu_calendar).isVisible = true
        menu.findItem(R.id.action_menu_settings).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_settings -> {
                // PARAM_WEEKEND_OPTION is true only when viewModel.mode is WEEK.
                val currentWeekViewEnabled = viewModel.mode == Mode.WEEK
                if (Application.getInstance().isWide) {
                    val fm = requireFragmentManager()
                    val ft = fm.beginTransaction()
                    val fragment = SettingsFragment()
                    fragment.arguments =
                        Bundle().apply {
                            putBoolean(
                                "PARAM_WEEKEND_OPTION",
                                currentWeekViewEnabled
                            )
                        }
                    // The fragment is added with no container view id. commitAllowingStateLoss
                    // lets the commit go ahead even after the state has been saved, in which case
                    // the addition is not part of the saved state.
                    ft.add(fragment, null).commitAllowingStateLoss()
                } else {
                    val intent =
                        Intent(context, SettingsActivity::class.java)
                    intent.putExtra(
                        "PARAM_WEEKEND_OPTION",
                        currentWeekViewEnabled
                    )
                    startActivity(intent)
                }
            }
            // Jumps to today in the current mode. goToDay reuses the page if the pager already
            // holds it.
            R.id.action_menu_calendar -> goToDay(LocalDate.now())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a new WeekFragmentsHolder for the given timestamp and mode and swaps it into
     * fragments_holder. epochDay carries epoch seconds: callers pass toEpochSecond results or
     * currentWeekTS. The config, scroll position and current planner user identifier are read at
     * call time, so any settings or user change must happen before this call.
     */
    fun renderTimeGrid(
        epochDay: Long,
        mode: Mode = viewModel.mode,
        forceHiddenEventsCheck: Boolean = false
    ) {
        // When hidden hours are on, the repository's before and after bounds limit the range for
        // both modes. Otherwise the range runs from 0 to 24 * 60. Only WEEK passes the weekend
        // flag, and both modes share weeklyViewItemHeightMultiplier.
        val config = when (mode) {
            Mode.WEEK ->
                WeekConfig(
                    includeWeekend = viewModel.plannerRepository.includeWeekend,
                    minETR =
                    if (viewModel.plannerRepository.plannerHideHours) viewModel.plannerRepository.plannerHideHoursBefore else 0,
                    maxETR = if (viewModel.plannerRepository.plannerHideHours) viewModel.plannerRepository.plannerHideHoursAfter else 24 * 60,
                    itemHeightMultiplier = viewModel.plannerRepository.weeklyViewItemHeightMultiplier
                )
            Mode.DAY ->
                DayConfig(
                    minETR =
                    if (viewModel.plannerRepository.plannerHideHours) viewModel.plannerRepository.plannerHideHoursBefore else 0,
                    maxETR = if (viewModel.plannerRepository.plannerHideHours) viewModel.plannerRepository.plannerHideHoursAfter else 24 * 60,
                    itemHeightMultiplier = viewModel.plannerRepository.weeklyViewItemHeightMultiplier,
                    forceHiddenEventsCheck =
                    Application.getInstance().isWide && forceHiddenEventsCheck
                )
        }

        // Carries the old holder's vertical scroll over to the new one. The value is -1 on the
        // first render, when no holder exists yet.
        val weekScrollY =
            if (!::weekFragmentsHolder.isInitialized)
                -1
            else
                weekFragmentsHolder.weekScrollY

        // The identifier is taken from the user at this moment, so a user change must come before
        // this call.
        val plannerUsrIdentifier = viewModel.currentPlannerUser.value.identifier

        weekFragmentsHolder = WeekFragmentsHolder().apply {
            arguments =
                Bundle().apply {
                    putParcelable("IDENTIFIER", plannerUsrIdentifier)
                    putLong("CURRENT_WEEK_TS", epochDay)
                    putString("MODE", mode.name)
                    putParcelable("CONFIG", config)
                    putInt("WEEK_SCROLL_Y", weekScrollY)
                }
        }

        // commitNow runs the replace before returning, so the new holder is in place as soon as
        // this method ends.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragments_holder, weekFragmentsHolder)
            .commitNow()
    }

    /**
     * On wide screens, writes a single title of the form "name | range" with the range in the
     * light font, and hides the header image. On narrow screens, the title holds only the day, and
     * the name and graphic go into the tag line and the image.
     */
    fun drawHeader() {
        if (Application.getInstance().isWide) {
            var headerLabel = ""
            binding.header.setTitleText(
                Truss()
                    .apply {
                        // The name and its " | " separator are added only when headerName is set.
                        headerName?.let {
                            append(it)
                            append(" | ")
                        }
                        // Everything appended between pushSpan and popSpan gets the light
                        // typeface. Here that is only the date label.
                        pushSpan(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.opensans_light
                                )
                            )
                        )

                        // The header range is drawn once the grid's holder has set both dates
                        // for the page on screen. Until then only the name is shown.
                        if (::_startDateTime.isInitialized &&
                            ::_endDateTime.isInitialized
                        ) {
                            val startDateTime = _startDateTime
                            val endDateTime = _endDateTime
                            val startMonthName = Formatter.getMonthNameShort(startDateTime)
                            val endMonthName = Formatter.getMonthNameShort(endDateTime)
                            val startYear = Formatter.getYearShort(startDateTime)
                            val endYear = Formatter.getYearShort(endDateTime)
                            // sameMonth decides whether the start month is repeated in a week
                            // label, and sameEpochYear decides the start year. sameCurrentYear
                            // decides whether any year is shown at all for a range that stays
                            // within one year.
                            val sameMonth = startDateTime.monthOfYear == endDateTime.monthOfYear
                            val sameEpochYear = startDateTime.year == endDateTime.year
                            val sameCurrentYear = startDateTime.year == DateTime.now().year

                            headerLabel = buildString {
                                when (weekFragmentsHolder.mode) {
                                    // Day label: full day name, day of month and short month name.
                                    // The apostrophe-prefixed short year is added only when the
                                    // date is not in the current year.
                                    Mode.DAY -> {
                                        append("${Formatter.getDayNameFull(startDateTime)}, ")
                                        append("${startDateTime.dayOfMonth} ")
                                        append("$startMonthName")
                                        if (!sameCurrentYear) {
                                            append(" ")
                                            append("'$startYear")
                                        }
                                    }
                                    // Week start: day of month, then the start month only if it
                                    // differs from the end month, then the start year only if the
                                    // years differ, then " - ".
                                    Mode.WEEK -> {
                                        append(startDateTime.dayOfMonth)
                                        if (!sameMonth) {
                                            append(" ")
                                            append(startMonthName)
                                        }
                                        if (!sameEpochYear) {
                                            append(" ")
                                            append("'$startYear")
                                        }
                                        append(" - ")
                                    }
                                }

                                when (weekFragmentsHolder.mode) {
                                    // Day mode shows only the start, so nothing follows it.
                                    Mode.DAY -> {}
                                    Mode.WEEK -> {
                                        append("${endDateTime.dayOfMonth} ")
                                        append("$endMonthName")
                                        // The end year shows when the range is not in the current
                                        // year or crosses a year boundary. For example, a week
                                        // from the 29th of one year to the 4th of the next gives
                                        // "29 <month> '<yy> - 4 <month> '<yy>".
                                        if (!sameCurrentYear || !sameEpochYear) {
                                            append(" ")
                                            append("'$endYear")
                                        }
                                    }
                                }
                            }
                        }

                        // headerLabel stays empty until both dates are set, so before that only
                        // the name part appears.
                        append(headerLabel)
                        popSpan()
                    }
                    .build()
            )

            binding.header.image.makeGone()
        } else {
            // Stays empty until both range fields are set, and an empty title is still set.
            var day: CharSequence = ""
            if (::_startDateTime.isInitialized &&
                ::_endDateTime.isInitialized
            ) {
                val startDateTime = _startDateTime
                val startMonthName = Formatter.getMonthNameShort(startDateTime)
                val startYear = Formatter.getYearShort(startDateTime)
                val sameCurrentYear = startDateTime.year == DateTime.now().year

                day = Truss()
                    .apply {
                        // The day name uses the regular typeface. Only the day, month and year
                        // that follow get the light span.
                        append(Formatter.getDayNameFull(startDateTime))
                        append(", ")
                        pushSpan(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.opensans_light
                                )
                            )
                        )
                        append(startDateTime.dayOfMonth.toString())
                        append(" ")
                        append("$startMonthName")
                        if (!sameCurrentYear) {
                            append(" ")
                            append("'$startYear")
                        }
                        popSpan()
                    }
                    .build()
            }

            binding.header.setTitleText(day)

            binding.header.setTagLineText(headerName)
            headerGraphic?.let {
                // ICON draws an SVG on a rounded background. IMAGE loads the URL at the forced
                // resolution without the rounded background. UNKNOWN clears the image. Any other
                // type does nothing.
                when (it.typeAsEnum) {
                    QuickSearchGraphicType.ICON -> {
                        binding.header.setIconRoundedBackground(true)
                        binding.header.setSvgIcon(it.value)
                    }
                    QuickSearchGraphicType.IMAGE -> {
                        binding.header.setIconRoundedBackground(false)
                        binding.header.image.loadFromUrl(it.valueForcedResolution(), null, true)
                    }
                    QuickSearchGraphicType.UNKNOWN -> {
                        binding.header.setIconRoundedBackground(true)
                        binding.header.image.setImageDrawable(null)
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Opens quick search with the keyboard shown. On wide screens it opens as a dialog, and the
     * pick arrives through onQuickSearchItemClicked. On other screens it opens as an activity, and
     * the result returns through onActivityResult under the same request code.
     */
    override fun onSearchClicked() {
        val config = QuickSearchConfig(
            QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE,
            viewModel.getQuickSearchBaseUrl(),
            LinkedHashMap<Int, Int>().apply {
                put(R.string.quickSearch_me, R.string.planner_my_planner)
            },
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList()
        )
        if (Application.getInstance().isWide) {
            QuickSearchDialogFragment.newInstance(
                config,
                true
            ).show(
                childFragmentManager,
                "QuickSearchDialogFragment"
            )
        } else {
            val intent = Intent(context, QuickSearchActivity::class.java)
            intent.putExtra("CONFIG", config)
            intent.putExtra("OPEN_KEYBOARD", true)
            startActivityForResult(intent, QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE)
        }
    }

    /**
     * Moves to the page holding the given day if the current pager has it; otherwise it rebuilds
     * the grid there. In WEEK mode the day is first moved to the date from getMondayOfWeek, so
     * every day of one week maps to the same timestamp. The default mode is read from
     * weekFragmentsHolder at call time, so the holder must exist.
     */
    fun goToDay(day: LocalDate, forceWeekend: Boolean = false, mode: Mode = weekFragmentsHolder.mode) {
        val dayEpoch = when (mode) {
            Mode.WEEK -> day.getMondayOfWeek().atStartOfDay().toEpochSecond(ZoneOffset.UTC)
            Mode.DAY -> day.atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        }

        var exists = false
        // Each page is compared by its calendar date, not by its exact seconds. The first matching
        // page is scrolled to with animation, and the loop stops there.
        for ((index, weekTS) in weekFragmentsHolder.weekTSs.withIndex()) {
            if (Formatter.getLocalDateFromTS(dayEpoch) == Formatter.getLocalDateFromTS(weekTS)) {
                weekFragmentsHolder.viewPager!!.setCurrentItem(index, true)
                exists = true
                break
            }
        }

        // forceWeekend rebuilds the grid even when a page matched, and is passed on as
        // forceHiddenEventsCheck. showTabletDetailFragment uses this to force a day-mode rebuild.
        if (!exists || forceWeekend) {
            renderTimeGrid(dayEpoch, mode, forceHiddenEventsCheck = forceWeekend)
        }
    }

    override fun onDatePicked(datePicked: LocalDate) {
        goToDay(datePicked)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A cancelled picker or search leaves the planner unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE -> {
                    // An OK result here must carry data and a list under
                    // QUICK_SEARCH_RESULT_ITEMS. Both are asserted non-null.
                    val items =
                        data!!.getParcelableArrayListExtra<QuickSearchItem>(
                            "QUICK_SEARCH_RESULT_ITEMS"
                        )
                    onQuickSearchItemClicked(requestCode, items!!)
                }
                // The date picker result may carry any mix of a date, a search request and a
                // picked person. They are applied in that order, so a picked date is moved to
                // before any user change.
                DATE_PICKER_QUICK_SEARCH_REQUEST_CODE -> {
                    val date = data?.getLongExtra(
                        "EXTRA_EPOCH_DAY",
                        0
                    )
                    // A missing extra or an epoch day of 0 means no date was picked.
                    if (date != null && date != 0L) {
                        val epochDay = LocalDate.ofEpochDay(date)
                        onDatePicked(epochDay)
                    }
                    val searchClicked =
                        data?.getBooleanExtra(
                            "EXTRA_ON_SEARCH_CLICKED",
                            false
                        )
                    // The search flag opens quick search right away, in the same way the grid's
                    // search action does.
                    if (searchClicked == true) {
                        onSearchClicked()
                    }
                    val item =
                        data?.getParcelableExtra<QuickSearchItem>(
                            "EXTRA_QUICK_SEARCH_ITEM"
                        )
                    if (item != null) {
                        onQuickSearchItemClicked(item)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the summary's concrete type. On wide screens a detail fragment goes to the
     * side pane through showTabletDetailFragment; on other screens the matching detail activity
     * starts with the same values as extras. A summary of any type not listed here is ignored.
     */
    override fun onPlannedElementClicked(plannedElement: PlannedElementSummary) {
        if (plannedElement is PlannedActivitySummary) {
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedActivityFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedActivityActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                startActivity(intent)
            }
        } else if (plannedElement is PlannedRoutineSummary) {
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedRoutineFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedRoutineActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                startActivity(intent)
            }
        } else if (plannedElement is PlannedLessonSummary) {
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedLessonFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedLessonActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                startActivity(intent)
            }
        } else if (plannedElement is PlannedAssignmentSummary) {
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedAssignmentFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedAssignmentActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                startActivity(intent)
            }
        } else if (plannedElement is PlannedLessonFreeDaySummary) {
            // Lesson-free days and school activities also pass their icon, unlike the other dated
            // types.
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedLessonFreeDayFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period,
                        plannedElement.icon
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedLessonFreeDayActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                intent.putExtra("ICON", plannedElement.icon)
                startActivity(intent)
            }
        } else if (plannedElement is PlannedSchoolActivitySummary) {
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedSchoolActivityFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color,
                        plannedElement.name,
                        plannedElement.period,
                        plannedElement.icon
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedSchoolActivityActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra(
                    "PERIOD",
                    plannedElement.period
                )
                intent.putExtra("ICON", plannedElement.icon)
                startActivity(intent)
            }
        } else if (plannedElement is PlannedPlaceholderSummary) {
            // The placeholder's full data goes into the repository's detailsPlannedPlaceholder
            // before the detail opens. Only ID and COLOR travel as arguments or extras.
            viewModel.plannerRepository.detailsPlannedPlaceholder.value =
                PlannedPlaceholderDetailState.Data(
                    PlannedPlaceholder(
                        plannedElement.id,
                        plannedElement.period,
                        plannedElement.organisers,
                        plannedElement.participants,
                        plannedElement.courses,
                        plannedElement.capabilities,
                        plannedElement.courseObjects
                    )
                )
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedPlaceholderFragment.newInstance(
                        plannedElement.id,
                        plannedElement.color
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedPlaceholderActivity::class.java)
                intent.putExtra("ID", plannedElement.id)
                intent.putExtra("COLOR", plannedElement.color)
                startActivity(intent)
            }
        } else if (plannedElement is PlannedUnknownTypeSummary) {
            // Unknown types have no id, so only the name, color and period are passed.
            if (Application.getInstance().isWide) {
                showTabletDetailFragment(
                    PlannedUnknownTypeFragment.newInstance(
                        plannedElement.name,
                        plannedElement.color,
                        plannedElement.period
                    ),
                    plannedElement
                )
            } else {
                val intent = Intent(context, PlannedUnknownTypeActivity::class.java)
                intent.putExtra("NAME", plannedElement.name)
                intent.putExtra("COLOR", plannedElement.color)
                intent.putExtra("PERIOD", plannedElement.period)
                startActivity(intent)
            }
        }
    }

    /**
     * Marks the element as selected, hides the empty-detail placeholder and places the fragment in
     * the host activity's detail pane at DETAIL_FRAGMENT_LEVEL. The host activity must be a
     * NavigationDrawerActivity, or the cast throws.
     */
    fun showTabletDetailFragment(
        fragment: Fragment,
        plannedElement: PlannedElementSummary
    ) {
        viewModel.setSelectedPlannedElement(plannedElement)
        binding.detailPlaceholder.makeInvisible()
        (requireActivity() as NavigationDrawerActivity)
            .replaceDetailFragment(fragment, DETAIL_FRAGMENT_LEVEL)

        // Only the first detail opened records the previous mode and switches the grid to DAY on
        // the element's start date. Later details leave the grid where it is, until
        // beforeTabletDetailMode is cleared again.
        if (beforeTabletDetailMode == null) {
            beforeTabletDetailMode = viewModel.mode

            // The start string is parsed by Joda and reformatted as yyyy-MM-dd, so that java.time
            // can read just the calendar date as Joda parsed it.
            val localizedPlannedElementStartDate =
                DateTime
                    .parse(plannedElement.period.dateTimeFrom)
                    .toString("yyyy-MM-dd")
            val localDate = LocalDate.parse(localizedPlannedElementStartDate)
            // forceWeekend is true, so the grid is rebuilt in DAY mode even if the pager already
            // holds that date.
            goToDay(localDate, forceWeekend = true, mode = Mode.DAY)
        }
    }

    companion object {

        /**
         * Public key under which the current PlannerUser is saved to the state bundle.
         */
        const val CACHED_PLANNER_USER_KEY = "PLANNER_USER"
        private const val DETAIL_FRAGMENT_LEVEL = 1
        private const val QUICK_SEARCH_ONE_ITEMS_REQUEST_CODE = 6713
        private const val DATE_PICKER_QUICK_SEARCH_REQUEST_CODE = 6714
        private const val TABLET_DETAIL_VISIBLE_KEY = "TABLET_DETAIL_VISIBLE"
        private const val DATE_PICKER_QUICK_SEARCH_FRAGMENT_TAG = "DatePickerQuickSearchDialogFragment"

        /**
         * Gives the fragment an empty arguments bundle, so arguments is never null for it.
         */
        fun newInstance() = PlannerFragment().apply { arguments = Bundle() }
    }
}
