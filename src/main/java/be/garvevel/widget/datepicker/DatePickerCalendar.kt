/*
 * Renders a month-by-month date picker, either as a view or inside a dialog, and reports tapped
 * dates to a Listener. draw() styles the header, installs the day and month-header binders, sets
 * up the scrollable month range and scrolls to the current month. init() then stores the
 * selection, rebinds the cells and can jump to a given date. show() calls draw() before init(), so
 * the calendar is already set up when init() scrolls. Each day cell reads selectedDate and
 * selectedWeek when it is bound, so changing either only shows after a rebind.
 */
package be.garvevel.widget.datepicker

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import be.garvevel.extensions.daysOfWeekFromLocale
import be.garvevel.extensions.setTextColorRes
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.timegrid.extensions.getMondayOfWeek
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Colour properties are read inside draw() and the binders, so set them before calling draw() for
 * them to take effect.
 */
class DatePickerCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Only the day equal to this date gets the selected-day flag on its layout.
     */
    var selectedDate: LocalDate? = null
    /**
     * Any date inside the wanted Monday-to-Sunday week selects that whole week.
     */
    var selectedWeek: LocalDate? = null
    var listener: Listener? = null

    @ColorRes
    var textColorDay: Int = R.color.presences_calendar_day_text

    @ColorRes
    var textColorDayOutOfMonth: Int = R.color.grey_cccccc

    @ColorRes
    var backgroundColorSelectedDay: Int = R.color.planner_selected_day

    @ColorRes
    var backgroundColorToday: Int = R.color.black

    @ColorRes
    var textColorDayOfWeek: Int = R.color.presences_calendar_legend_header_text

    @ColorRes
    var textColorMonth: Int = R.color.presences_calendar_legend_header_text

    /**
     * The default of 0 passed to setBackgroundResource leaves the container with no background.
     */
    @ColorRes
    var backgroundColorContainer: Int = 0

    val container: View
    val calendarView: CalendarView

    init {
        inflate(context, R.layout.calendar_date_picker, this)
        container = findViewById(R.id.container)
        calendarView = findViewById(R.id.calendarView)
        // Turning off the item animator keeps the rebinds from notifyCalendarChanged from
        // animating.
        calendarView.itemAnimator = null
    }

    fun draw() {
        val imgNextMonth = findViewById<ImageView>(R.id.imgNextMonth)
        val imgPreviousMonth = findViewById<ImageView>(R.id.imgPreviousMonth)
        val txtMonthYear = findViewById<TextView>(R.id.txtMonthYear)
        // Tints both arrows and the month title with the same month text colour.
        container.setBackgroundResource(backgroundColorContainer)
        imgNextMonth.setColorFilter(ContextCompat.getColor(context, textColorMonth))
        imgPreviousMonth.setColorFilter(ContextCompat.getColor(context, textColorMonth))
        txtMonthYear.setTextColor(ContextCompat.getColor(context, textColorMonth))

        // The "MMMM" pattern gives the full month name in the default locale, and the scroll
        // listener adds the year after it.
        val formatter = DateTimeFormatter.ofPattern("MMMM")

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day

                val textView = container.textView
                val layout = container.layout
                textView.text = "${day.date.dayOfMonth}"

                val isSelectedDay = (selectedDate == day.date)
                // A null selectedWeek gives false. Otherwise the cell counts as part of the week
                // if selectedWeek lies between the Monday of this cell's week and the Sunday on or
                // after the cell's date, both ends included.
                val isSelectedWeek = selectedWeek?.run {
                    val startDate = day.date.getMondayOfWeek()
                    // Advance to the Sunday that closes this week
                    var endDate = day.date
                    // For a Wednesday this adds four days. On a Sunday the loop does not run, so
                    // endDate is that same Sunday.
                    while (endDate.dayOfWeek != DayOfWeek.SUNDAY) {
                        endDate = endDate.plusDays(1)
                    }
                    this == startDate || this == endDate || this.isAfter(startDate) && this.isBefore(
                        endDate
                    )
                } ?: false

                val isToday = day.date == LocalDate.now()

                val isMonday = day.date.dayOfWeek == DayOfWeek.MONDAY
                val isSunday = day.date.dayOfWeek == DayOfWeek.SUNDAY


                val backgroundSelectedDay = backgroundColorSelectedDay
                val backgroundToday = backgroundColorToday

                // Passes the flags and colours to the custom layout, which draws the highlights,
                // and then invalidates it so they repaint. Both Paints are built again on every
                // bind.
                layout.apply {
                    this.isToday = isToday
                    this.isSelectedDay = isSelectedDay
                    this.isSelectedWeek = isSelectedWeek
                    this.isMonday = isMonday
                    this.isSunday = isSunday
                    this.colorSelectedBackground = backgroundSelectedDay
                    this.colorTodayBackground = backgroundToday

                    paintSelectedBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = ContextCompat.getColor(layout.context, backgroundSelectedDay)
                    }

                    paintTodayBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        strokeWidth = 0f
                        color = ContextCompat.getColor(layout.context, backgroundToday)
                    }

                    invalidate()
                }

                // Days from the neighbouring months that fill the grid use the faded colour,
                // unless they are today or selected.
                if (isToday
                    || isSelectedDay
                    || isSelectedWeek
                    || day.owner == DayOwner.THIS_MONTH
                ) {
                    setTextColorRes(
                        textView,
                        textColorDay
                    )
                } else {
                    setTextColorRes(
                        textView,
                        textColorDayOutOfMonth
                    )
                }
            }
        }

        val weeks = DayOfWeek.values()

        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The tag marks a header container whose weekday labels are already filled in, so
                // later binds of the same container skip the work.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    // Label i gets the name of DayOfWeek.values()[i], and that array starts at
                    // MONDAY to match the Monday-first grid.
                    container.legendLayout.children.map { it as TextView }
                        .forEachIndexed { index, tv ->
                            tv.text = weeks[index].getDisplayName(
                                TextStyle.SHORT,
                                Locale.getDefault()
                            ).uppercase(Locale.getDefault())

                            setTextColorRes(tv, textColorDayOfWeek)

                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                    month.yearMonth
                }
            }
        }


        calendarView.monthScrollListener = { month ->
            txtMonthYear.text = formatter.format(month.yearMonth) + " " + month.yearMonth.year
        }

        // Both arrows step one month from the first visible month. If no month is visible, the tap
        // does nothing.
        imgNextMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }

        imgPreviousMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }

        // Months outside January 1900 to December 2099 cannot be scrolled to.
        val endMonth = YearMonth.of(2099, Month.DECEMBER)
        val startMonth = YearMonth.of(1900, Month.JANUARY)
        // Grid columns always start on Monday, matching the Monday-first legend labels.
        val firstDayOfWeek = DayOfWeek.MONDAY
        calendarView.setup(startMonth, endMonth, firstDayOfWeek)

        val currentMonth = YearMonth.now()
        // Starts on the current month. init() may then scroll somewhere else if it is given a
        // date.
        calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Null arguments leave the earlier selection alone rather than clearing it. Each non-null
     * selection triggers notifyCalendarChanged so every cell recomputes its highlight. date only
     * sets the scroll position and does not select anything.
     */
    fun init(selectedDate: LocalDate?, date: LocalDate?, selectedWeek: LocalDate?, listener: Listener?) {
        this.listener = listener

        selectedDate?.let {
            this.selectedDate = it
            calendarView.notifyCalendarChanged()
        }
        date?.let {
            calendarView.scrollToDate(it)
        }

        selectedWeek?.let {
            this.selectedWeek = it
            calendarView.notifyCalendarChanged()
        }
    }

    /**
     * Reads the container's current day at click time, so a recycled cell reports the date it is
     * showing now. Nothing happens before the first bind or while no listener is set.
     */
    private inner class DayClickListener(private val container: DayViewContainer) :
        OnClickListener {
        override fun onClick(v: View?) {
            container.day?.let {
                listener?.onDatePicked(it.date)
            }
        }
    }

    /**
     * Registers its click handler once when it is created. bind() updates day every time the
     * container is reused.
     */
    private inner class DayViewContainer(view: View) : ViewContainer(view) {
        var day: CalendarDay? = null
        val textView: TextView = view.findViewById(R.id.txtDay)
        val layout: DatePickerCalendarFrameLayout = view.findViewById(R.id.dayLayout)

        init {
            view.setOnClickListener(DayClickListener(this))
        }
    }

    private class MonthViewContainer(view: View) : ViewContainer(view) {
        val legendLayout: LinearLayout = view.findViewById(R.id.legendLayout)
    }

    companion object {
        /**
         * Builds the picker, draws it, and puts it in a cancelable AlertDialog. The caller's
         * listener is wrapped so the dialog closes before the picked date is passed on.
         * selectedWeek is taken as a parameter, but null is passed to init(), so no week highlight
         * shows in this dialog.
         */
        fun show(
            context: Context,
            selectedDate: LocalDate?,
            date: LocalDate?,
            selectedWeek: LocalDate?,
            listener: Listener
        ) {
            val dialogDatePickerBinding = DatePickerCalendar(context, null)
            dialogDatePickerBinding.draw()

            val alert =
                AlertDialog.Builder(context)
                    .setView(dialogDatePickerBinding).setCancelable(true).create()

            dialogDatePickerBinding.init(selectedDate, date, null, object : Listener {
                override fun onDatePicked(date: LocalDate) {
                    alert.dismiss()
                    listener.onDatePicked(date)
                }
            })

            alert.show()

            // Copies the dialog window's current attributes and overrides only the width, which is
            // set to the popup_width dimension.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(alert.window?.attributes)
            lp.width = context.resources.getDimensionPixelSize(R.dimen.popup_width)
            alert.window?.attributes = lp
        }
    }

    /**
     * Called once for each tapped day cell, with that cell's date.
     */
    interface Listener {
        fun onDatePicked(date: LocalDate)
    }
}
