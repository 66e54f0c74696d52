package be.garvevel.mobile.modules.planner.timegrid

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.R
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.timegrid.extensions.onGlobalLayout
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config
import be.garvevel.mobile.modules.planner.timegrid.helpers.DayConfig
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WeekFragmentListener
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WholeDaysExpandedState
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

    var listener: WeekFragmentListener? = null

    val viewModel: WeekViewModel by viewModels()

    /**
     * Timed events of this page that lie wholly outside the visible hours.
     */
    var hiddenEventsCount: Int = 0
        private set

    private lateinit var mode: Mode
    private lateinit var config: Config
    private var weekTimestamp: Long = 0L
    private lateinit var firstDay: DateTime
    private var rowHeight: Int = 0
    private var wholeDaysExpandedState = WholeDaysExpandedState.GONE

    private lateinit var scrollView: ScrollView
    private lateinit var daysLabels: LinearLayout
    private lateinit var wholeDaysHolder: LinearLayout
    private lateinit var wholeDaysToggle: TextView
    private lateinit var hoursHolder: LinearLayout
    private lateinit var columnsHolder: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        mode = Mode.valueOf(args.getString(MODE)!!)
        config = args.getParcelable(CONFIG)!!
        weekTimestamp = args.getLong(WEEK_START_TS)
        firstDay = Formatter.getDateTimeFromTS(weekTimestamp).withTimeAtStartOfDay()
        if (listener == null) listener = parentFragment as? WeekFragmentListener

        with(viewModel) {
            if (!fetchInProgress && _timeGridEvents.value == null) {
                identifier = args.getParcelable(IDENTIFIER)!!
                _from = Formatter.getDayCodeFromDateTime(firstDay)
                _to = Formatter.getDayCodeFromDateTime(firstDay.plusDays(config.weeklyViewDays - 1))
                fetchInProgress = true
                fetchData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_week, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = view.findViewById(R.id.week_events_scrollview)
        daysLabels = view.findViewById(R.id.week_days_labels)
        wholeDaysHolder = view.findViewById(R.id.week_whole_days_holder)
        wholeDaysToggle = view.findViewById(R.id.week_whole_days_toggle)
        hoursHolder = view.findViewById(R.id.week_hours_holder)
        columnsHolder = view.findViewById(R.id.week_events_columns_holder)

        rowHeight = (resources.getDimensionPixelSize(R.dimen.weekly_view_row_height) * config.weeklyViewItemHeightMultiplier).toInt()

        drawDayLabels()
        drawHours()
        wholeDaysToggle.setOnClickListener {
            wholeDaysExpandedState = if (wholeDaysExpandedState == WholeDaysExpandedState.EXPANDED) {
                WholeDaysExpandedState.COLLAPSED
            } else {
                WholeDaysExpandedState.EXPANDED
            }
            viewModel._timeGridEvents.value?.let(::drawWholeDayEvents)
        }

        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (isResumed) listener?.scrollTo(scrollY)
        }

        viewModel._networkError.observe(viewLifecycleOwner, ::showNetworkError)
        viewModel._timeGridEvents.observe(viewLifecycleOwner) { events ->
            drawWholeDayEvents(events)
            drawTimedEvents(events)
            if (isResumed) announceHiddenEvents()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pages share one scroll position: a page coming into view takes over the last one.
        val y = listener?.getCurrScrollY() ?: -1
        scrollView.onGlobalLayout {
            scrollView.scrollTo(0, if (y >= 0) y else defaultScrollY())
        }
        if (viewModel._timeGridEvents.value != null) announceHiddenEvents()
    }

    /**
     * Without a remembered position the grid opens at 08:00, or at the first visible hour.
     */
    private fun defaultScrollY(): Int {
        val minutes = (8 * 60 - config.startMinute).coerceAtLeast(0)
        return minutes * rowHeight / 60
    }

    private fun announceHiddenEvents() {
        val forced = (config as? DayConfig)?.forceHiddenEventsCheck ?: false
        if (hiddenEventsCount > 0 || forced) {
            viewModel.plannerRepository.setHiddenEventsText(weekTimestamp)
        } else {
            viewModel.plannerRepository.hideHiddenEventsText(weekTimestamp)
        }
    }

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
        daysLabels.removeAllViews()
        val today = DateTime().withTimeAtStartOfDay()
        for (i in 0 until config.weeklyViewDays) {
            val day = firstDay.plusDays(i)
            daysLabels.addView(TextView(requireContext()).apply {
                gravity = Gravity.CENTER
                text = if (mode == Mode.DAY) {
                    "${Formatter.getDayNameFull(day)} ${day.dayOfMonth} ${Formatter.getMonthNameShort(day)}"
                } else {
                    "${day.toString("EEE").replace(".", "")}\n${day.dayOfMonth}"
                }
                setTextColor(ContextCompat.getColor(context, if (day == today) R.color.c_smsc else R.color.black_262626))
                if (day == today) setTypeface(typeface, Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
        }
    }

    private fun drawHours() {
        hoursHolder.removeAllViews()
        columnsHolder.removeAllViews()
        val firstHour = config.startMinute / 60
        val lastHour = (config.endMinute + 59) / 60
        val gridHeight = (config.endMinute - config.startMinute) * rowHeight / 60
        for (hour in firstHour until lastHour) {
            hoursHolder.addView(TextView(requireContext()).apply {
                text = "%02d:00".format(hour)
                gravity = Gravity.END or Gravity.TOP
                setTextColor(ContextCompat.getColor(context, R.color.grey_868686))
                textSize = 11f
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            })
        }
        for (i in 0 until config.weeklyViewDays) {
            columnsHolder.addView(FrameLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, gridHeight, 1f)
                // Hour lines: a thin divider at the top of every hour row.
                for (hour in firstHour until lastHour) {
                    addView(View(context).apply {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.planner_calendar_day_out_of_month))
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
                            topMargin = (hour * 60 - config.startMinute) * rowHeight / 60
                        }
                    })
                }
            })
        }
    }

    private fun isWholeDay(event: TimeGridEvent): Boolean = when (event) {
        is BirthdayEvent -> true
        is PlannedElementEvent -> event.plannedElement.period.wholeDay
    }

    private fun drawWholeDayEvents(events: List<TimeGridEvent>) {
        wholeDaysHolder.removeAllViews()
        val perDay = List(config.weeklyViewDays) { mutableListOf<TimeGridEvent>() }
        events.filter(::isWholeDay).forEach { event ->
            val first = dayIndex(event.start).coerceAtLeast(0)
            val last = dayIndex(event.end ?: event.start).coerceAtMost(config.weeklyViewDays - 1)
            for (day in first..last) {
                if (day in perDay.indices) perDay[day] += event
            }
        }

        val max = config.weeklyViewMaxVisibleWholeDayEvents
        val mostOnOneDay = perDay.maxOfOrNull { it.size } ?: 0
        if (mostOnOneDay <= max) {
            wholeDaysExpandedState = WholeDaysExpandedState.GONE
        } else if (wholeDaysExpandedState == WholeDaysExpandedState.GONE) {
            wholeDaysExpandedState = WholeDaysExpandedState.COLLAPSED
        }
        val visible = if (wholeDaysExpandedState == WholeDaysExpandedState.EXPANDED) mostOnOneDay else max

        perDay.forEach { dayEvents ->
            val column = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            dayEvents.take(visible).forEach { event -> column.addView(createEventView(event)) }
            wholeDaysHolder.addView(column)
        }

        when (wholeDaysExpandedState) {
            WholeDaysExpandedState.GONE -> wholeDaysToggle.visibility = View.GONE
            WholeDaysExpandedState.COLLAPSED -> {
                wholeDaysToggle.visibility = View.VISIBLE
                wholeDaysToggle.text = "+${perDay.sumOf { (it.size - max).coerceAtLeast(0) }}"
            }
            WholeDaysExpandedState.EXPANDED -> {
                wholeDaysToggle.visibility = View.VISIBLE
                wholeDaysToggle.text = "−"
            }
        }
    }

    private fun drawTimedEvents(events: List<TimeGridEvent>) {
        // Keep the hour lines (added first), drop the events of an earlier draw.
        val lines = (config.endMinute + 59) / 60 - config.startMinute / 60
        for (i in 0 until columnsHolder.childCount) {
            val column = columnsHolder.getChildAt(i) as FrameLayout
            if (column.childCount > lines) column.removeViews(lines, column.childCount - lines)
        }

        var hidden = 0
        val minHeight = 20.dpToPx(requireContext())
        val perDay = List(config.weeklyViewDays) { mutableListOf<Pair<Int, Int>>() to mutableListOf<PlannedElementEvent>() }
        events.filterIsInstance<PlannedElementEvent>().filterNot(::isWholeDay).forEach { event ->
            val day = dayIndex(event.start)
            if (day !in perDay.indices) return@forEach
            val startOfDay = firstDay.plusDays(day).millis / 1000
            val startMinute = ((event.start - startOfDay) / 60).toInt()
            val endMinute = (((event.end ?: event.start) - startOfDay) / 60).toInt()
            if (endMinute <= config.startMinute || startMinute >= config.endMinute) {
                hidden++
                return@forEach
            }
            perDay[day].first += startMinute.coerceAtLeast(config.startMinute) to endMinute.coerceAtMost(config.endMinute)
            perDay[day].second += event
        }
        hiddenEventsCount = hidden

        perDay.forEachIndexed { day, (ranges, dayEvents) ->
            val column = columnsHolder.getChildAt(day) as FrameLayout
            val lanes = assignLanes(ranges)
            val laneCount = (lanes.maxOrNull() ?: 0) + 1
            column.post {
                val laneWidth = column.width / laneCount
                dayEvents.forEachIndexed { i, event ->
                    val (start, end) = ranges[i]
                    val view = createEventView(event)
                    view.layoutParams = FrameLayout.LayoutParams(
                        laneWidth,
                        ((end - start) * rowHeight / 60).coerceAtLeast(minHeight)
                    ).apply {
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
        val laneEnds = mutableListOf<Int>()
        val lanes = MutableList(ranges.size) { 0 }
        ranges.indices.sortedBy { ranges[it].first }.forEach { i ->
            val (start, end) = ranges[i]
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
