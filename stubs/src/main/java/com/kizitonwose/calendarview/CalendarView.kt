// Stand-in for com.kizitonwose.calendarview.CalendarView 1.x (not served by the registry): a
// horizontally paged RecyclerView of months; each month shows a header (cv_monthHeaderResource) and
// rows of seven day cells (cv_dayViewResource) that the app's binders fill.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * This stub always lays months out horizontally, one month per page. The library takes both from
 * cv_orientation and cv_scrollMode, which are never read here.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * An unset cv_dayViewResource goes unchecked here and fails only when a row is inflated. The
     * library, reading its attributes, throws an IllegalStateException when that attribute is
     * missing.
     */
    var dayViewResource: Int = 0
    /**
     * This stub reads and draws no month footer. The library also offers cv_monthFooterResource
     * and a monthFooterBinder.
     */
    var monthHeaderResource: Int = 0

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** Called with the first visible month whenever scrolling comes to rest on another month. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /** Size of each day cell; null gives seven equal columns and square cells. */
    var daySize: Size? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    private var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyle, 0)
            dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            a.recycle()
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val count = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1
        months = MonthList(startMonth, count, firstDayOfWeek)
        lastReportedMonth = null
        adapter = MonthAdapter()
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    fun scrollToMonth(month: YearMonth) {
        val position = indexOf(month)
        if (position >= 0) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            post { notifyMonthScrollListenerIfNeeded() }
        }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val position = indexOf(month)
        if (position >= 0) smoothScrollToPosition(position)
    }

    fun scrollToDate(date: LocalDate) = scrollToMonth(YearMonth.from(date))

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    /** Rebinds every month that shows the date (its own month and a neighbour showing it as in/out-date). */
    fun notifyDateChanged(date: LocalDate) {
        val month = YearMonth.from(date)
        for (m in listOf(month.minusMonths(1), month, month.plusMonths(1))) {
            val position = indexOf(m)
            if (position >= 0) adapter?.notifyItemChanged(position)
        }
    }

    private fun indexOf(month: YearMonth): Int {
        if (months.isEmpty()) return -1
        val index = ChronoUnit.MONTHS.between(months[0].yearMonth, month).toInt()
        return if (index in months.indices) index else -1
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val visible = findFirstVisibleMonth() ?: return
        if (visible != lastReportedMonth) {
            lastReportedMonth = visible
            monthScrollListener?.invoke(visible)
        }
    }

    /** The months from start on, built when asked for, so a range of two centuries costs nothing up front. */
    private class MonthList(
        private val start: YearMonth,
        override val size: Int,
        private val firstDayOfWeek: DayOfWeek
    ) : AbstractList<CalendarMonth>() {
        override fun get(index: Int): CalendarMonth {
            val yearMonth = start.plusMonths(index.toLong())
            val first = yearMonth.atDay(1)
            val offset = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            var day = first.minusDays(offset.toLong())
            val weeks = ArrayList<List<CalendarDay>>()
            while (weeks.isEmpty() || YearMonth.from(day) == yearMonth) {
                weeks.add(List(7) {
                    val date = day.plusDays(it.toLong())
                    val owner = when {
                        YearMonth.from(date) == yearMonth -> DayOwner.THIS_MONTH
                        date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                        else -> DayOwner.NEXT_MONTH
                    }
                    CalendarDay(date, owner)
                })
                day = day.plusDays(7)
            }
            return CalendarMonth(yearMonth, weeks)
        }
    }

    private class MonthViewHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        val rows = ArrayList<List<View>>()
        val dayContainers = HashMap<View, ViewContainer>()
    }

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthViewHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val holder = MonthViewHolder(root)
            if (monthHeaderResource != 0) {
                val header = LayoutInflater.from(parent.context).inflate(monthHeaderResource, root, false)
                root.addView(header)
            }
            return holder
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            val headerView = if (monthHeaderResource != 0) holder.root.getChildAt(0) else null
            if (headerBinder != null && headerView != null) {
                val header = holder.header ?: headerBinder.create(headerView).also { holder.header = it }
                headerBinder.bind(header, month)
            }
            val inflater = LayoutInflater.from(holder.root.context)
            while (holder.rows.size < month.weekDays.size) {
                val row = LinearLayout(holder.root.context)
                row.orientation = LinearLayout.HORIZONTAL
                val cells = List(7) {
                    val cell = inflater.inflate(dayViewResource, row, false)
                    row.addView(cell)
                    cell
                }
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                holder.rows.add(cells)
            }
            val size = daySize
            // With no daySize and a view not yet measured, width is 0, so cells here take their
            // content's height. The library makes them square.
            val cellHeight = size?.height ?: if (width > 0) width / 7 else LayoutParams.WRAP_CONTENT
            holder.rows.forEachIndexed { index, cells ->
                val week = month.weekDays.getOrNull(index)
                (cells[0].parent as View).visibility = if (week == null) View.GONE else View.VISIBLE
                if (week == null) return@forEachIndexed
                cells.forEachIndexed { dayIndex, cell ->
                    cell.layoutParams = if (size != null) {
                        LinearLayout.LayoutParams(size.width, size.height)
                    } else {
                        LinearLayout.LayoutParams(0, cellHeight, 1f)
                    }
                    val binder = dayBinder as DayBinder<ViewContainer>? ?: return@forEachIndexed
                    binder.bind(holder.dayContainers.getOrPut(cell) { binder.create(cell) }, week[dayIndex])
                }
            }
        }
    }
}
