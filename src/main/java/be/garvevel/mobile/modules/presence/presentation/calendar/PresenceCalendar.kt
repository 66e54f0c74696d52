/*
 * Composes a month calendar with a list of choosable moments for the picked day. The init block
 * wires the library CalendarView, where each day cell is marked from freePartOfDays. Each month
 * scroll loads that month's free days, am/pm halves and hours through freeDaysUseCase, then
 * rebuilds the moment list. Tapping a day of the shown month sets selectedDate, re-binds the old
 * and new cells and calls updateAdapterForDate, which keeps only hours and halves whose half is
 * selectable. freeDaysUseCase, lifecycleScope and classId must be set before the first month
 * scroll callback runs.
 */
package be.garvevel.mobile.modules.presence.presentation.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.daysOfWeekFromLocale
import be.garvevel.extensions.setTextColorRes
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.modules.presence.data.entities.AmPm
import be.garvevel.mobile.modules.presence.data.entities.HourApiModel
import be.garvevel.mobile.modules.presence.data.entities.PartOfFreeDayApiModel
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import timber.log.Timber

@SuppressLint("SetTextI18n")
class PresenceCalendar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Keys are an ISO date plus "-am" or "-pm". Day cells and updateAdapterForDate build keys that
     * way, so stored entries only match when the response's dayDate and partOfDay produce the same
     * text. Entries from earlier months are kept and never removed here.
     */
    val freePartOfDays = linkedMapOf<String, PartOfFreeDayApiModel>()
    /**
     * Both this list and hours are replaced as a whole by each month load. They hold the moments
     * offered for any picked date.
     */
    val amPms = arrayListOf<AmPm>()
    val hours = arrayListOf<HourApiModel>()
    /**
     * Starts on today. A month scroll after the first sets it to null, which empties the moment
     * list until a day is tapped.
     */
    var selectedDate: LocalDate? = LocalDate.now()
    val calendarView: CalendarView

    lateinit var freeDaysUseCase: PresenceGetFreeDaysUseCase
    lateinit var lifecycleScope: LifecycleCoroutineScope
    /**
     * Passed to freeDaysUseCase with each month load, and stays 0 until a caller sets it.
     */
    var classId: Int = 0

    /**
     * Nothing in this class sets its listener, so a caller must assign
     * calendarMomentAdapter.listener to receive moment taps.
     */
    val calendarMomentAdapter = CalendarMomentAdapter()

    init {
        inflate(context, R.layout.popup_presencev2_calendar, this)

        calendarView = findViewById(R.id.calendarView)
        // With no item animator, the frequent notifyDateChanged and notifyCalendarChanged re-binds
        // redraw cells without change animations.
        calendarView.itemAnimator = null

        val imgNextMonth = findViewById<ImageView>(R.id.imgNextMonth)
        val imgPreviousMonth = findViewById<ImageView>(R.id.imgPreviousMonth)
        val txtMonthYear = findViewById<TextView>(R.id.txtMonthYear)

        val recyclerViewCalendarHours = findViewById<RecyclerView>(R.id.recyclerViewCalendarHours)
        recyclerViewCalendarHours.layoutManager = LinearLayoutManager(context)
        recyclerViewCalendarHours.adapter = calendarMomentAdapter
        recyclerViewCalendarHours.addItemDecoration(SMSCListDivider(context, 16f))

        // Gives the full month name only; the year is appended separately in the month title.
        val formatter = DateTimeFormatter.ofPattern("MMMM")
        // Lets the first month scroll callback keep the initial selection of today; every later
        // callback clears it.
        var isFirstMonthSelection = true

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@PresenceCalendar, view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                // Leading and trailing cells from neighbouring months are blank and disabled, and
                // inMonthBoundaries makes them draw without marks.
                val inMonthBoundaries = day.owner == DayOwner.THIS_MONTH
                val textView = container.textView
                val layout = container.layout

                if (inMonthBoundaries) {
                    textView.text = day.date.dayOfMonth.toString()
                    container.view.isEnabled = true
                } else {
                    textView.text = null
                    container.view.isEnabled = false
                }

                val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
                val formattedDay = dateFormatter.format(day.date)
                // Uses the same key format as freePartOfDays and updateAdapterForDate: an ISO date
                // followed by -am or -pm.
                val key = "$formattedDay-am"
                val key2 = "$formattedDay-pm"

                val freeDayAm = freePartOfDays[key]
                val freeDayPm = freePartOfDays[key2]
                val isSelectedDay = selectedDate == day.date
                val isToday = day.date == LocalDate.now()

                layout.freeDayAm = freeDayAm
                layout.freeDayPm = freeDayPm
                layout.isToday = isToday
                layout.isSelectedDay = isSelectedDay
                layout.inMonthBoundaries = inMonthBoundaries
                // Redraws so onDraw uses the fields just set, since a recycled cell may still show
                // a previous day's marks.
                layout.invalidate()

                // Giving this FrameLayout a background also lets its onDraw run, which a ViewGroup
                // otherwise skips.
                layout.background = ColorDrawable(
                    context.resources.getColor(
                        R.color.presences_calendar_day_background,
                        null
                    )
                )

                // The entry's text color is used only when both halves exist and share the same
                // color text. A single half or mixed halves keep the default day text color.
                if (freeDayAm != null && freeDayPm != null && freeDayAm.color.text == freeDayPm.color.text) {
                    textView.setTextColor(freeDayAm.color.textColor)
                } else {
                    textView.setTextColorRes(R.color.presences_calendar_day_text)
                }
            }
        }

        // Day order comes from the locale. It is reused for the legend labels and as the first day
        // of the week in setup, so labels and columns line up.
        val weeks = daysOfWeekFromLocale()
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The legend only needs to be filled once per header view
                if (container.legendLayout.tag == null) {
                    // The tag marks this header view as already filled; its value is not read
                    // here.
                    container.legendLayout.tag = month.yearMonth
                    // Child i gets the label of weeks[i], so the legend's children are expected to
                    // be TextViews in column order.
                    container.legendLayout.children.map { it as TextView }
                        .forEachIndexed { index, textView ->
                            textView.text = weeks[index].getDisplayName(
                                TextStyle.SHORT,
                                Locale.getDefault()
                            ).uppercase(Locale.getDefault())
                            textView.setTextColorRes(R.color.presences_calendar_legend_header_text)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                }
            }
        }

        // Runs when a month becomes the shown one. The title reads as the full month name followed
        // by the four-digit year.
        calendarView.monthScrollListener = { month ->
            val title = "${formatter.format(month.yearMonth)} ${month.yearMonth.year}"
            txtMonthYear.text = title

            if (isFirstMonthSelection) {
                isFirstMonthSelection = false
            } else if (selectedDate != null) {
                // The previous date is saved before nulling selectedDate so that its cell can be
                // re-bound without the highlight; after this the moment list is rebuilt with no
                // date, which enables neither half, so it stays empty until a day is picked.
                val temp = selectedDate
                selectedDate = null
                calendarView.notifyDateChanged(temp!!)
                updateAdapterForDate(selectedDate)
            }

            lifecycleScope.launch {
                try {
                    val response = freeDaysUseCase(
                        classId, month.yearMonth.atDay(1).toDate(),
                        month.yearMonth.atEndOfMonth().toDate()
                    )
                    // A null or empty freedays list adds nothing and leaves the cells as they are.
                    // Each stored entry triggers a full calendar re-bind so its marks appear.
                    response.freedays?.forEach { freeDay ->
                        freePartOfDays["${freeDay.dayDate}-${freeDay.partOfDay}"] = freeDay
                        calendarView.notifyCalendarChanged()
                    }
                    // Both lists are cleared before filling, so a null ampm or hours field leaves
                    // no such moments for this month.
                    amPms.clear()
                    response.ampm?.let { ampm -> amPms.addAll(ampm) }
                    hours.clear()
                    response.hours?.let { responseHours -> hours.addAll(responseHours) }
                    // Rebuilds the moment list from the new lists. After a later month scroll,
                    // selectedDate is null here, so the list stays empty.
                    updateAdapterForDate(selectedDate)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        imgNextMonth.setOnClickListener {
            // Steps from the first visible month; when no month is visible, the tap does nothing.
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }

        imgPreviousMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }

        // The range covers 10 months back and 2 months ahead of the current month. The week
        // starts on the same day as the legend labels.
        val currentMonth = YearMonth.now()
        val startMonth = currentMonth.minusMonths(10)
        val endMonth = currentMonth.plusMonths(2)
        val firstDayOfWeek = weeks.first()
        calendarView.setup(startMonth, endMonth, firstDayOfWeek)
        calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Binds one day cell's views and handles taps on it, acting on the day the cell was last bound
     * to.
     */
    class DayViewContainer(
        calendar: PresenceCalendar,
        view: View
    ) : ViewContainer(view) {
        /**
         * Set on every bind, before a tap can reach the click handler below.
         */
        lateinit var day: CalendarDay
        val textView: TextView = view.findViewById(R.id.txtDay)
        val layout: PresenceCalendarFrameLayout = view.findViewById(R.id.dayLayout)

        init {
            view.setOnClickListener {
                // Only days of the shown month react, and tapping the day that is already selected
                // does nothing.
                if (day.owner == DayOwner.THIS_MONTH) {
                    if (calendar.selectedDate != day.date) {
                        val previous = calendar.selectedDate
                        calendar.selectedDate = day.date
                        // Both the new and the previous date are re-bound, so the highlight moves
                        // from one cell to the other.
                        calendar.calendarView.notifyDateChanged(day.date)
                        previous?.let {
                            calendar.calendarView.notifyDateChanged(it)
                        }
                        calendar.updateAdapterForDate(calendar.selectedDate)
                    }
                }
            }
        }
    }

    /**
     * Holds the weekday legend row of a month header.
     */
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val legendLayout: LinearLayout = view.findViewById(R.id.legendLayout)
    }

    /**
     * A null date enables neither half, as a picked moment needs its date. A half with no
     * free-day entry is enabled; otherwise the entry's selectable flag decides. Hour moments are
     * listed first, then whole am/pm moments, each kept only when its half is enabled.
     */
    fun updateAdapterForDate(date: LocalDate?) {
        var amEnabled = false
        var pmEnabled = false

        if (date != null) {
            val formattedDay = DateTimeFormatter.ISO_LOCAL_DATE.format(date)
            val key = "$formattedDay-am"
            val key2 = "$formattedDay-pm"

            amEnabled = if (freePartOfDays[key] != null) {
                freePartOfDays[key]!!.selectable
            } else {
                true
            }
            pmEnabled = if (freePartOfDays[key2] != null) {
                freePartOfDays[key2]!!.selectable
            } else {
                true
            }
        }

        // Example: an am entry whose selectable is false, with no pm entry, drops the am hours and
        // the am half. That leaves the pm hours followed by the pm half.
        val moments = arrayListOf<CalendarMoment>()
        hours.forEach {
            if ((it.ampm == AmPm.am && amEnabled) || (it.ampm == AmPm.pm && pmEnabled)) {
                moments.add(CalendarMoment(null, it, date))
            }
        }
        amPms.forEach {
            if ((it == AmPm.am && amEnabled) || (it == AmPm.pm && pmEnabled)) {
                moments.add(CalendarMoment(it, null, date))
            }
        }

        // The adapter's list is replaced in place and fully refreshed, since the set of moments
        // can change completely.
        calendarMomentAdapter.moments.clear()
        calendarMomentAdapter.moments.addAll(moments)
        calendarMomentAdapter.notifyDataSetChanged()
    }

    /**
     * Implemented by whatever receives a tapped moment through CalendarMomentAdapter.listener.
     */
    interface Listener {
        fun onMomentClicked(moment: CalendarMoment)
    }
}

/**
 * Converts a date to midnight at its start in the device's default time zone, as a Date for
 * freeDaysUseCase.
 */
private fun LocalDate.toDate(): Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
