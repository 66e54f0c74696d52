/*
 * Hosts the pages of the time grid and keeps them in step. It draws one shared hours column and
 * builds PREFILLED_PAGES page timestamps centred on currentWeekTS for a WeekPagerAdapter. As
 * WeekFragmentListener it receives what the visible page reports: scroll offset, header height,
 * overflowing whole-day rows, and taps, which go on to a parent implementing Listener. Scrolling
 * the hours column pushes the offset to the current page, and a page's own scroll comes back
 * through scrollTo. Both therefore stay at one offset, which survives paging and saved state.
 */
package be.garvevel.mobile.modules.planner.timegrid

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentWeekHolderBinding
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.PlannerFragment
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.timegrid.adapters.WeekPagerAdapter
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WeekFragmentListener
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WholeDaysExpandedState
import be.garvevel.mobile.modules.planner.timegrid.views.MyScrollView.ScrollViewListener as MyScrollViewListener
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier

/**
 * The swipeable time grid: the hours column and a pager of weeks (WEEK mode) or days (DAY mode)
 * around CURRENT_WEEK_TS. Its arguments are set by PlannerFragment.renderTimeGrid; taps on events
 * go to the parent fragment, which implements [Listener].
 */
class WeekFragmentsHolder : Fragment(), WeekFragmentListener {

    /**
     * Implemented by the parent fragment; when the parent doesn't implement it, taps are dropped.
     */
    interface Listener {
        fun onPlannedElementClicked(plannedElement: PlannedElementSummary)
        fun onBirthdayEventClicked(event: BirthdayEvent)
    }

    lateinit var identifier: QuickSearchIdentifier
    lateinit var mode: Mode
    lateinit var config: Config

    /**
     * Epoch seconds of the page on screen (the Monday of the week, or the day).
     */
    var currentWeekTS: Long = 0L

    /**
     * Scroll offset of the hour grid, shared by every page; -1 until a page has been laid out.
     */
    var weekScrollY: Int = -1

    /**
     * One timestamp per pager position, indexed by that position.
     */
    var weekTSs: List<Long> = emptyList()
    var viewPager: ViewPager? = null

    private var _binding: FragmentWeekHolderBinding? = null
    /**
     * One state for every page, so whole-day rows expanded on one page stay expanded after
     * swiping.
     */
    private var wholeDaysExpandedState = WholeDaysExpandedState.COLLAPSED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        identifier = args.getParcelable("IDENTIFIER")!!
        mode = Mode.valueOf(args.getString("MODE")!!)
        config = args.getParcelable("CONFIG")!!
        // Saved state takes precedence over the arguments, so after recreation the grid reopens at
        // the page and offset that were on screen.
        currentWeekTS = savedInstanceState?.getLong("CURRENT_WEEK_TS") ?: args.getLong("CURRENT_WEEK_TS")
        weekScrollY = savedInstanceState?.getInt("WEEK_SCROLL_Y") ?: args.getInt("WEEK_SCROLL_Y", -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWeekHolderBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        drawHours(binding.weekViewHoursHolder)
        binding.weekViewHoursScrollview.scrollViewListener = MyScrollViewListener { _, _, y, _, _ ->
            weekScrollY = y
            // View.scrollTo reports a change only when the offset actually moves, so the page
            // echoing this offset back through the listener ends the loop.
            viewPager?.let { pager -> (pager.adapter as? WeekPagerAdapter)?.getFragment(pager.currentItem)?.scrollTo(y) }
        }
        binding.weekViewShowHideExtraRows.setOnClickListener {
            // Flips only between EXPANDED and COLLAPSED; each page decides GONE for itself.
            wholeDaysExpandedState = if (wholeDaysExpandedState == WholeDaysExpandedState.EXPANDED) {
                WholeDaysExpandedState.COLLAPSED
            } else {
                WholeDaysExpandedState.EXPANDED
            }
            // The arrow turns upside down while the rows are expanded.
            binding.weekViewShowHideExtraRows.rotation = if (wholeDaysExpandedState == WholeDaysExpandedState.EXPANDED) 180f else 0f
            (viewPager?.adapter as? WeekPagerAdapter)?.let { adapter ->
                for (i in weekTSs.indices) adapter.getFragment(i)?.refreshWholeDays()
            }
        }
        // Rebuilt around currentWeekTS, so after recreation the restored page becomes the centre.
        weekTSs = getWeekTimestamps(currentWeekTS)
        viewPager = binding.weekViewViewPager.apply {
            adapter = WeekPagerAdapter(childFragmentManager, identifier, mode, config, weekTSs, this@WeekFragmentsHolder)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentWeekTS = weekTSs[position]
                    showDates()
                }
            })
            // The middle index, 75 for 151 pages, is currentWeekTS itself, leaving 75 pages on
            // each side.
            currentItem = PREFILLED_PAGES / 2
        }
        showDates()
    }

    /**
     * Hands the first and last day of the page on screen to the planner screen, whose header shows them.
     */
    private fun showDates() {
        val planner = parentFragment as? PlannerFragment ?: return
        planner._startDateTime = Formatter.getDateTimeFromTS(currentWeekTS)
        // In WEEK mode the range ends weeklyViewDays - 1 days after the start, e.g. Monday to
        // Friday for five days. In DAY mode it starts and ends on the same day.
        planner._endDateTime = planner._startDateTime.plusDays(if (mode == Mode.WEEK) config.weeklyViewDays - 1 else 0)
        planner.drawHeader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        _binding = null
    }

    /**
     * The hour labels of the visible range, one row per hour, shared by all pages.
     */
    private fun drawHours(holder: LinearLayout) {
        holder.removeAllViews()
        // Computed exactly as in WeekFragment, so the labels line up with the grid rows.
        val rowHeight = (resources.getDimensionPixelSize(R.dimen.weekly_view_row_height) * config.weeklyViewItemHeightMultiplier).toInt()
        // Example: startMinute 450 and endMinute 1050 give hours 7 to 17, eleven labels starting
        // at 07:00.
        for (hour in config.startMinute / 60 until (config.endMinute + 59) / 60) {
            holder.addView(TextView(requireContext()).apply {
                text = "%02d:00".format(hour)
                gravity = Gravity.END or Gravity.TOP
                textSize = 11f
                setPadding(0, 0, 4, 0)
                setTextColor(ContextCompat.getColor(context, R.color.grey_868686))
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("CURRENT_WEEK_TS", currentWeekTS)
        outState.putInt("WEEK_SCROLL_Y", weekScrollY)
    }

    /**
     * PREFILLED_PAGES pages centred on the given one, a week (or a day) apart.
     */
    private fun getWeekTimestamps(targetTS: Long): List<Long> {
        // Example: in WEEK mode pages are 7 days apart, so index 74 is the week before
        // currentWeekTS and index 76 the week after.
        val step = if (mode == Mode.WEEK) 7 else 1
        val target = Formatter.getDateTimeFromTS(targetTS)
        return (-PREFILLED_PAGES / 2..PREFILLED_PAGES / 2).map { page ->
            target.plusDays(page * step).millis / 1000
        }
    }

    override fun onPlannedElementClicked(plannedElement: PlannedElementSummary) {
        (parentFragment as? Listener)?.onPlannedElementClicked(plannedElement)
    }

    override fun onBirthdayEventClicked(event: BirthdayEvent) {
        (parentFragment as? Listener)?.onBirthdayEventClicked(event)
    }

    override fun scrollTo(y: Int) {
        weekScrollY = y
        _binding?.weekViewHoursScrollview?.scrollTo(0, y)
    }

    /**
     * Returns -1 until an offset is known; pages then fall back to their default position.
     */
    override fun getCurrScrollY(): Int = weekScrollY

    override fun updateHoursTopMargin(margin: Int) {
        _binding?.let { binding ->
            (binding.weekViewHoursScrollview.layoutParams as RelativeLayout.LayoutParams).topMargin = margin
            binding.weekViewHoursScrollview.requestLayout()
        }
    }

    override fun updateExtraRowsToggle(visible: Boolean) {
        _binding?.weekViewShowHideExtraRows?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getWholeDaysExpandedState(): WholeDaysExpandedState = wholeDaysExpandedState

    companion object {
        const val PREFILLED_PAGES = 151
    }
}
