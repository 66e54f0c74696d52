package be.garvevel.mobile.modules.planner.timegrid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import be.garvevel.mobile.R
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.timegrid.adapters.WeekPagerAdapter
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WeekFragmentListener
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier

/**
 * The swipeable time grid: a pager of weeks (WEEK mode) or days (DAY mode) around
 * CURRENT_WEEK_TS. Its arguments are set by PlannerFragment.renderTimeGrid; taps on events go to
 * the parent fragment, which implements [Listener].
 */
class WeekFragmentsHolder : Fragment(), WeekFragmentListener {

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

    var weekTSs: List<Long> = emptyList()
    var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        identifier = args.getParcelable("IDENTIFIER")!!
        mode = Mode.valueOf(args.getString("MODE")!!)
        config = args.getParcelable("CONFIG")!!
        currentWeekTS = savedInstanceState?.getLong("CURRENT_WEEK_TS") ?: args.getLong("CURRENT_WEEK_TS")
        weekScrollY = savedInstanceState?.getInt("WEEK_SCROLL_Y") ?: args.getInt("WEEK_SCROLL_Y", -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_week_holder, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weekTSs = getWeekTimestamps(currentWeekTS)
        viewPager = view.findViewById<ViewPager>(R.id.week_view_view_pager).apply {
            adapter = WeekPagerAdapter(childFragmentManager, identifier, mode, config, weekTSs, this@WeekFragmentsHolder)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentWeekTS = weekTSs[position]
                }
            })
            currentItem = PREFILLED_PAGES / 2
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
    }

    override fun getCurrScrollY(): Int = weekScrollY

    companion object {
        const val PREFILLED_PAGES = 151
    }
}
