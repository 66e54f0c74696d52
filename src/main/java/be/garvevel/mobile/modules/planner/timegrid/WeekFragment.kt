/*
 * Builds and fills one pager page of the time grid. onCreate reads the arguments and starts a
 * fetch for the page's day range, unless the retained view model already holds data or is fetching
 * it. onViewCreated lays out the day labels and empty day columns, then redraws the whole-day rows
 * and timed events each time the view model publishes events. Only the page the pager marks
 * visible reports back to the holder: the scroll offset, its header height, the extra-rows toggle
 * and the hidden-events notice. This keeps neighbouring pages, which the pager keeps alive, from
 * overwriting what the visible page set.
 */
package be.garvevel.mobile.modules.planner.timegrid

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentWeekBinding
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.timegrid.extensions.onGlobalLayout
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config
import be.garvevel.mobile.modules.planner.timegrid.helpers.DayConfig
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WeekFragmentListener
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WholeDaysExpandedState
import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView
import be.garvevel.mobile.modules.planner.timegrid.views.WholeDayElementView
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime

/**
 * One page of the time grid: the days of one week (or one day), their whole-day events (at most
 * config.weeklyViewMaxVisibleWholeDayEvents per day until expanded) and the timed events placed on
 * an hour grid from config.startMinute to config.endMinute. Events that fall wholly in the hidden
 * hours are counted in [hiddenEventsCount] and announced through the repository, so the planner
 * can offer to show all hours.
 */
@AndroidEntryPoint
class WeekFragment : Hilt_WeekFragment() {

    /**
     * Set by whoever creates the page, or taken from the parent fragment in onCreate when still
     * null. Every call on it is null-safe, so a page without a holder still draws.
     */
    var listener: WeekFragmentListener? = null

    val viewModel: WeekViewModel by viewModels()

    /**
     * Timed events of this page that lie wholly outside the visible hours.
     */
    var hiddenEventsCount: Int = 0
        private set

    private lateinit var mode: Mode
    private lateinit var config: Config
    /**
     * Epoch seconds of the page's first day. It is also the key under which the repository shows
     * or hides this page's hidden-events notice.
     */
    private var weekTimestamp: Long = 0L
    private lateinit var firstDay: DateTime
    /**
     * Pixel height of one hour: the row-height dimension times
     * config.weeklyViewItemHeightMultiplier. It is set in onViewCreated before anything is drawn.
     */
    private var rowHeight: Int = 0

    private var _binding: FragmentWeekBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may run later go through
     * _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        mode = Mode.valueOf(args.getString(MODE)!!)
        config = args.getParcelable(CONFIG)!!
        weekTimestamp = args.getLong(WEEK_START_TS)
        firstDay = Formatter.getDateTimeFromTS(weekTimestamp).withTimeAtStartOfDay()
        if (listener == null) listener = parentFragment as? WeekFragmentListener

        with(viewModel) {
            // The view model outlives the view, so a recreated page reuses the events it holds, or
            // the fetch already under way, instead of starting another.
            if (!fetchInProgress && _timeGridEvents.value == null) {
                identifier = args.getParcelable(IDENTIFIER)!!
                _from = Formatter.getDayCodeFromDateTime(firstDay)
                // The range is inclusive: with five days starting on a Monday, _to is the Friday's
                // day code.
                _to = Formatter.getDayCodeFromDateTime(firstDay.plusDays(config.weeklyViewDays - 1))
                fetchInProgress = true
                fetchData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWeekBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rowHeight = (resources.getDimensionPixelSize(R.dimen.weekly_view_row_height) * config.weeklyViewItemHeightMultiplier).toInt()

        drawDayLabels()
        drawGrid()

        // Only the visible page forwards its offset; the holder then moves the hours column to the
        // same offset.
        binding.weekEventsScrollview.scrollViewListener = MyScrollView.ScrollViewListener { _, _, y, _, _ ->
            if (userVisibleHint) listener?.scrollTo(y)
        }
        // The header holds the day labels and the whole-day rows, so its height changes as
        // whole-day rows are drawn. The hours column is pushed down to match.
        binding.weekTopHolder.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (userVisibleHint) listener?.updateHoursTopMargin(v.height)
        }

        viewModel._networkError.observe(viewLifecycleOwner, ::showNetworkError)
        // Both drawers clear what they drew before, so each new list fully redraws the page.
        viewModel._timeGridEvents.observe(viewLifecycleOwner) { events ->
            drawWholeDayEvents(events)
            drawTimedEvents(events)
            if (userVisibleHint) announceHiddenEvents()
        }
    }

    override fun onResume() {
        super.onResume()
        // The shared offset may have changed through another page while this one was paused, so it
        // is read again.
        syncWithHolder()
    }

    /**
     * The pager marks the page on screen as visible to the user (legacy pager behaviour).
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint and the resumed state can change in either order. Syncing on
        // whichever comes last covers both.
        if (isVisibleToUser && isResumed) syncWithHolder()
    }

    /**
     * Pages share one scroll position: a page coming into view takes over the last one, sets the
     * hours column below its header and reports its whole-day and hidden items.
     */
    @Suppress("DEPRECATION")
    private fun syncWithHolder() {
        // A value of -1 means there is no holder or no shared offset yet, and selects
        // defaultScrollY.
        val y = listener?.getCurrScrollY() ?: -1
        // Scrolling waits for layout, because a ScrollView clamps scrollTo to a content height
        // that isn't known before then. The callback may run after the view is gone, hence
        // _binding?.
        binding.weekEventsScrollview.onGlobalLayout {
            val target = if (y >= 0) y else defaultScrollY()
            _binding?.weekEventsScrollview?.scrollTo(0, target)
            if (userVisibleHint) {
                listener?.scrollTo(target)
                _binding?.let { listener?.updateHoursTopMargin(it.weekTopHolder.height) }
            }
        }
        // The whole-day rows are redrawn because the expand state may have changed while this page
        // was off screen.
        viewModel._timeGridEvents.value?.let { events ->
            drawWholeDayEvents(events)
            if (userVisibleHint) announceHiddenEvents()
        }
    }

    /**
     * Follows the hours column when that is scrolled by hand.
     */
    fun scrollTo(y: Int) {
        _binding?.weekEventsScrollview?.scrollTo(0, y)
    }

    /**
     * Redraws the whole-day rows after the holder's show-all toggle changed.
     */
    fun refreshWholeDays() {
        // Does nothing when the view is gone or no events have arrived yet.
        if (_binding != null) viewModel._timeGridEvents.value?.let(::drawWholeDayEvents)
    }

    /**
     * Without a remembered position the grid opens at 08:00, or at the first visible hour.
     */
    private fun defaultScrollY(): Int {
        // Example: startMinute 420 (07:00) and rowHeight 120 give (480 - 420) * 120 / 60 = 120 px.
        // A start at or after 08:00 gives 0.
        val minutes = (8 * 60 - config.startMinute).coerceAtLeast(0)
        return minutes * rowHeight / 60
    }

    private fun announceHiddenEvents() {
        // A DayConfig can ask for the notice to be shown even when no events are hidden; any other
        // config never forces it.
        val forced = (config as? DayConfig)?.forceHiddenEventsCheck ?: false
        if (hiddenEventsCount > 0 || forced) {
            viewModel.plannerRepository.setHiddenEventsText(weekTimestamp)
        } else {
            viewModel.plannerRepository.hideHiddenEventsText(weekTimestamp)
        }
    }

    /**
     * Counts whole days from firstDay to the day of tsSeconds. A day on or before firstDay gives
     * 0. The loop stops once the index passes weeklyViewDays, so callers clamp or range-check the
     * result: with five days, a timestamp two weeks later returns 6.
     */
    private fun dayIndex(tsSeconds: Long): Int {
        val day = Formatter.getDateTimeFromTS(tsSeconds).withTimeAtStartOfDay()
        var index = 0
        var cursor = firstDay
        while (cursor.isBefore(day) && index <= config.weeklyViewDays) {
            cursor = cursor.plusDays(1)
            index++
        }
        return index
    }

    private fun drawDayLabels() {
        val daysLabels = binding.weekLettersHolder
        daysLabels.removeAllViews()
        // Each label's day is compared with this value to bold and colour today's column.
        val today = DateTime().withTimeAtStartOfDay()
        for (i in 0 until config.weeklyViewDays) {
            val day = firstDay.plusDays(i)
            daysLabels.addView(TextView(requireContext()).apply {
                gravity = Gravity.CENTER
                textSize = 12f
                text = if (mode == Mode.DAY) {
                    "${Formatter.getDayNameFull(day)} ${day.dayOfMonth} ${Formatter.getMonthNameShort(day)}"
                } else {
                    "${day.toString("EEE").replace(".", "")}\n${day.dayOfMonth}"
                }
                setTextColor(ContextCompat.getColor(context, if (day == today) R.color.c_smsc else R.color.black_262626))
                if (day == today) setTypeface(typeface, Typeface.BOLD)
                // Zero width with weight 1 gives every day label an equal share, matching the
                // equal-weight event columns.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
    }

    /**
     * One empty column per day over the visible hours; the grid view behind draws the hour and day
     * lines.
     */
    private fun drawGrid() {
        val columnsHolder = binding.weekEventsColumnsHolder
        columnsHolder.removeAllViews()
        // Counts whole hours, from the hour holding startMinute up to endMinute rounded up.
        // Example: 450 (07:30) and 1050 (17:30) give 18 - 7 = 11 rows, the same hours drawHours
        // labels.
        val gridHeight = ((config.endMinute + 59) / 60 - config.startMinute / 60) * rowHeight
        binding.weekHorizontalGridHolder.rowHeight = rowHeight
        binding.weekHorizontalGridHolder.daysCount = config.weeklyViewDays
        for (i in 0 until config.weeklyViewDays) {
            columnsHolder.addView(FrameLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, gridHeight, 1f)
            })
        }
    }

    /**
     * Birthdays always go to the whole-day rows; planned elements follow their period's wholeDay
     * flag.
     */
    private fun isWholeDay(event: TimeGridEvent): Boolean = when (event) {
        is BirthdayEvent -> true
        is PlannedElementEvent -> event.plannedElement.period.wholeDay
    }

    private fun drawWholeDayEvents(events: List<TimeGridEvent>) {
        val wholeDaysHolder = binding.weekAllDayHolder
        wholeDaysHolder.removeAllViews()
        // One bucket per day. An event that spans several days is added to each of them.
        val perDay = List(config.weeklyViewDays) { mutableListOf<TimeGridEvent>() }
        events.filter(::isWholeDay).forEach { event ->
            val first = dayIndex(event.start).coerceAtLeast(0)
            // An event without an end covers only its start day. Example: an event from Tuesday to
            // Thursday in a week starting Monday fills days 1 to 3. An end past the page is
            // clamped to the last column.
            val last = dayIndex(event.end ?: event.start).coerceAtMost(config.weeklyViewDays - 1)
            for (day in first..last) {
                if (day in perDay.indices) perDay[day] += event
            }
        }

        val max = config.weeklyViewMaxVisibleWholeDayEvents
        val mostOnOneDay = perDay.maxOfOrNull { it.size } ?: 0
        // The toggle is hidden only when every day fits within max. Otherwise the holder's shared
        // expand state decides, and it defaults to COLLAPSED when there is no holder.
        val state = if (mostOnOneDay <= max) {
            WholeDaysExpandedState.GONE
        } else {
            listener?.getWholeDaysExpandedState() ?: WholeDaysExpandedState.COLLAPSED
        }
        if (userVisibleHint) listener?.updateExtraRowsToggle(state != WholeDaysExpandedState.GONE)
        // Expanded shows as many rows as the fullest day; collapsed cuts every day to max.
        // Example: with max 2, a day with 4 events shows 2 rows collapsed and 4 expanded.
        val visible = if (state == WholeDaysExpandedState.EXPANDED) mostOnOneDay else max

        perDay.forEach { dayEvents ->
            val column = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            dayEvents.take(visible).forEach { event -> column.addView(createEventView(event)) }
            wholeDaysHolder.addView(column)
        }

    }

    private fun drawTimedEvents(events: List<TimeGridEvent>) {
        val columnsHolder = binding.weekEventsColumnsHolder
        // drawGrid built these columns; only their event views are cleared, not the columns
        // themselves.
        for (i in 0 until columnsHolder.childCount) {
            (columnsHolder.getChildAt(i) as FrameLayout).removeAllViews()
        }

        var hidden = 0
        // Very short events, including those without an end (zero length), still get at least 20
        // dp of height.
        val minHeight = 20.dpToPx(requireContext())
        // Per day, the clipped minute range of each event and the event itself are kept at the
        // same index. That way ranges[i] and lanes[i] both belong to dayEvents[i].
        val perDay = List(config.weeklyViewDays) { mutableListOf<Pair<Int, Int>>() to mutableListOf<PlannedElementEvent>() }
        events.filterIsInstance<PlannedElementEvent>().filterNot(::isWholeDay).forEach { event ->
            val day = dayIndex(event.start)
            if (day !in perDay.indices) return@forEach
            // Minutes are counted from midnight of the event's start day. An event that crosses
            // midnight gets an endMinute above 1440 and is cut at config.endMinute.
            val startOfDay = firstDay.plusDays(day).millis / 1000
            val startMinute = ((event.start - startOfDay) / 60).toInt()
            val endMinute = (((event.end ?: event.start) - startOfDay) / 60).toInt()
            // An event wholly before or after the visible hours is counted but not drawn. Touching
            // the edge counts too, e.g. an event ending exactly at startMinute.
            if (endMinute <= config.startMinute || startMinute >= config.endMinute) {
                hidden++
                return@forEach
            }
            // The range is clipped to the visible hours. Example: 06:30–09:00 with startMinute 420
            // becomes 420–540.
            perDay[day].first += startMinute.coerceAtLeast(config.startMinute) to endMinute.coerceAtMost(config.endMinute)
            perDay[day].second += event
        }
        hiddenEventsCount = hidden

        perDay.forEachIndexed { day, (ranges, dayEvents) ->
            val column = columnsHolder.getChildAt(day) as FrameLayout
            // The lane count is per day, so a day without overlaps keeps full-width events even
            // when another day is split.
            val lanes = assignLanes(ranges)
            val laneCount = (lanes.maxOrNull() ?: 0) + 1
            // The column width is known only after layout, so placing the views is posted to run
            // after it.
            column.post {
                val laneWidth = column.width / laneCount
                dayEvents.forEachIndexed { i, event ->
                    val (start, end) = ranges[i]
                    val view = createEventView(event)
                    view.layoutParams = FrameLayout.LayoutParams(
                        laneWidth,
                        ((end - start) * rowHeight / 60).coerceAtLeast(minHeight)
                    ).apply {
                        // Example: with rowHeight 120 and startMinute 420, an event from 540 to
                        // 630 sits 240 px down and is 180 px tall.
                        topMargin = (start - config.startMinute) * rowHeight / 60
                        leftMargin = lanes[i] * laneWidth
                    }
                    column.addView(view)
                }
            }
        }
    }

    /**
     * Side-by-side lanes for overlapping events: each event takes the first lane that is free at
     * its start.
     */
    private fun assignLanes(ranges: List<Pair<Int, Int>>): List<Int> {
        // laneEnds[k] holds the end minute of the last event put in lane k.
        val laneEnds = mutableListOf<Int>()
        val lanes = MutableList(ranges.size) { 0 }
        ranges.indices.sortedBy { ranges[it].first }.forEach { i ->
            val (start, end) = ranges[i]
            // A lane is free when its last event ends at or before this start, so back-to-back
            // events share a lane. Example: 540–600, 570–630 and 600–660 get lanes 0, 1 and 0, and
            // the day splits into two lanes.
            val free = laneEnds.indexOfFirst { it <= start }
            if (free >= 0) {
                laneEnds[free] = end
                lanes[i] = free
            } else {
                laneEnds += end
                lanes[i] = laneEnds.size - 1
            }
        }
        return lanes
    }

    /**
     * Both kinds use the same view. A tap passes the planned element or the birthday group to the
     * listener.
     */
    private fun createEventView(event: TimeGridEvent): View =
        WholeDayElementView(requireContext()).apply {
            when (event) {
                is PlannedElementEvent -> {
                    setEvent(event)
                    setOnClickListener { listener?.onPlannedElementClicked(event.plannedElement) }
                }
                is BirthdayEvent -> {
                    setEvent(event)
                    setOnClickListener { listener?.onBirthdayEventClicked(event) }
                }
            }
        }

    companion object {
        private const val IDENTIFIER = "IDENTIFIER"
        private const val WEEK_START_TS = "WEEK_START_TS"
        private const val MODE = "MODE"
        private const val CONFIG = "CONFIG"

        /**
         * The mode travels as its name and is read back with Mode.valueOf; identifier and config
         * travel as Parcelables.
         */
        fun newInstance(identifier: QuickSearchIdentifier, weekTimestamp: Long, mode: Mode, config: Config) =
            WeekFragment().apply {
                arguments = bundleOf(
                    IDENTIFIER to identifier,
                    WEEK_START_TS to weekTimestamp,
                    MODE to mode.name,
                    CONFIG to config
                )
            }
    }
}
