/*
 * Edits a planner Period's start, end, whole-day flag and, optionally, its deadline-or-duration
 * mode. showDateHour writes a Period into the text fields and attaches click handlers that open
 * date pickers, time pickers, the mode popup and the whole-day switch. Every accepted edit goes
 * through periodChanged, which copies the Period with new ISO strings, passes it to the listener
 * and hides the error text. Each handler uses the period and times captured when showDateHour ran,
 * and the view never rewrites the date and time texts itself, so they only change when
 * showDateHour is called again.
 */
package be.garvevel.mobile.modules.planner.detail.views.edit

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.ui.utils.FormatterDateTime
import be.garvevel.widget.datepicker.DatePickerCalendar
import com.google.android.material.switchmaterial.SwitchMaterial
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The listener can be given here or set later. While it is null, edits are still checked but
 * nothing is reported.
 */
@SuppressLint("ViewConstructor")
class PlannedElementEditPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout must
     * be inflated here, before the findViewById calls below.
     */
    init {
        inflate(context, R.layout.view_planned_element_edit_period, this)
    }

    /**
     * The parsed LocalDateTime values are passed along with the copied Period, so callers don't
     * need to parse its strings again.
     */
    fun interface Listener {
        fun periodChanged(period: Period, dateTimeFrom: LocalDateTime, dateTimeTo: LocalDateTime)
    }

    private val switchWholeDay: SwitchMaterial = findViewById(R.id.switchWholeDay)
    private val txtDateFrom: TextView = findViewById(R.id.txtDateFrom)
    private val txtTimeFrom: TextView = findViewById(R.id.txtTimeFrom)
    private val txtDateTo: TextView = findViewById(R.id.txtDateTo)
    private val txtTimeTo: TextView = findViewById(R.id.txtTimeTo)
    private val txtMode: TextView = findViewById(R.id.txtMode)
    private val txtError: TextView = findViewById(R.id.txtError)
    private val spaceMode: Space = findViewById(R.id.spaceMode)
    private val linearDateTimeTo: LinearLayout = findViewById(R.id.linear_date_time_to)

    /**
     * These keep the clock times from before whole-day was switched on. They live on the view
     * rather than in showDateHour, so they survive a later call to it and switching whole-day off
     * can restore the earlier times.
     */
    internal var _previousDateTimeFrom: LocalDateTime? = null
    internal var _previousDateTimeTo: LocalDateTime? = null

    init {
        val spaceDateFrom: Space = findViewById(R.id.spaceDateFrom)
        val spaceDateTo: Space = findViewById(R.id.spaceDateTo)
        // On wide layouts the switch shrinks to its content and the spacers collapse. spaceMode
        // gets a fixed 40dp with weight 0 for when showDateHour makes it visible again, and the
        // cast requires its parent to be a LinearLayout.
        if (Application.getInstance().isWide()) {
            switchWholeDay.gravity = Gravity.START
            val switchLayoutParams = switchWholeDay.layoutParams
            switchLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            switchWholeDay.layoutParams = switchLayoutParams
            spaceDateFrom.makeGone()
            spaceDateTo.makeGone()
            spaceMode.makeGone()
            val spaceModeLayoutParams = spaceMode.layoutParams
            spaceModeLayoutParams.width = 40.dpToPx(context)
            (spaceModeLayoutParams as LinearLayout.LayoutParams).weight = 0f
            spaceMode.layoutParams = spaceModeLayoutParams
        }
    }

    // Moves the end by the same amount as the start, so the duration stays the same
    private fun handleDateTimeFromChange(period: Period, dateTimeFrom: LocalDateTime, dateTimeTo: LocalDateTime, newDateTimeFrom: LocalDateTime) {
        // The gap is measured in seconds. Using UTC for both ends only serves to take a
        // difference, so no time zone shifts apply. Example: 10:00–12:30 is 9000 s, so a new start
        // of 14:00 gives an end of 16:30.
        val newDateTimeTo = newDateTimeFrom.plusSeconds(dateTimeTo.toEpochSecond(ZoneOffset.UTC) - dateTimeFrom.toEpochSecond(ZoneOffset.UTC))
        periodChanged(period, newDateTimeFrom, newDateTimeTo)
    }

    private fun periodChanged(period: Period, dateTimeFrom: LocalDateTime, dateTimeTo: LocalDateTime) {
        // LocalDateTime.toString gives ISO-8601 text and leaves out the seconds when they are
        // zero.
        val newPeriod = period.copy(
            dateTimeFrom = dateTimeFrom.toString(),
            dateTimeTo = dateTimeTo.toString()
        )
        listener?.periodChanged(newPeriod, dateTimeFrom, dateTimeTo)
        // Any accepted change clears an error shown by an earlier rejected end.
        txtError.makeGone()
    }

    /**
     * withMode shows the mode selector and hides the whole-day switch. Each call sets new click
     * listeners, replacing the ones from the previous call.
     */
    fun showDateHour(period: Period, withMode: Boolean = false) {
        val dateTimeFrom = period.dateTimeFromObject()
        val dateTimeTo = period.dateTimeToObject()

        if (withMode) {
            txtMode.makeVisible()
            spaceMode.makeVisible()
            switchWholeDay.makeGone()
            showMode(period.deadline)
            txtMode.setOnClickListener {
                val popupWindow = ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
                popupWindow.anchorView = it
                popupWindow.setAdapter(ArrayAdapter(
                    context, R.layout.list_popup_window_item,
                    listOf(
                        context.getString(R.string.planner_period_editor_deadline),
                        context.getString(R.string.planner_period_editor_duration)
                    )
                ))

                // Position 0 matches the first list entry (deadline). Both branches keep the start
                // and end captured at bind time and change only the flag.
                popupWindow.setOnItemClickListener { _, _, position, _ ->
                    if (position == 0) {
                        periodChanged(period.copy(deadline = true), dateTimeFrom, dateTimeTo)
                        showMode(isDeadline = true)
                    } else {
                        periodChanged(period.copy(deadline = false), dateTimeFrom, dateTimeTo)
                        showMode(isDeadline = false)
                    }
                    popupWindow.dismiss()

                }
                popupWindow.show()
            }
        } else {
            txtMode.makeGone()
            spaceMode.makeGone()
        }

        txtDateFrom.text = with(FormatterDateTime) { dateTimeFrom.smscFormat("COMBO_SHORT_DAY_DATE_MONTH_YEAR") }
        txtTimeFrom.text = with(FormatterDateTime) { dateTimeFrom.smscFormat("NUMERIC_TIME") }
        txtDateTo.text = with(FormatterDateTime) { dateTimeTo.smscFormat("COMBO_SHORT_DAY_DATE_MONTH_YEAR") }
        txtTimeTo.text = with(FormatterDateTime) { dateTimeTo.smscFormat("NUMERIC_TIME") }

        switchWholeDay.isChecked = period.wholeDay
        // Invisible rather than gone keeps the time fields' space, so the row layout doesn't
        // shift.
        if (period.wholeDay) {
            txtTimeFrom.makeInvisible()
            txtTimeTo.makeInvisible()
        } else {
            txtTimeFrom.makeVisible()
            txtTimeTo.makeVisible()
        }

        txtDateFrom.setOnClickListener {
            val localDate = LocalDate.of(dateTimeFrom.year, dateTimeFrom.monthValue, dateTimeFrom.dayOfMonth)
            DatePickerCalendar.show(context, localDate, localDate, null, object : DatePickerCalendar.Listener {
                override fun onDatePicked(date: LocalDate) {
                    // Setting the year first means the day-of-year is read in the picked year, and
                    // the time of day is kept. Example: a start at 09:15 with day 32 picked
                    // becomes 1 February at 09:15.
                    val newDateTimeFrom = dateTimeFrom.withYear(date.year).withDayOfYear(date.dayOfYear)
                    handleDateTimeFromChange(period, dateTimeFrom, dateTimeTo, newDateTimeFrom)
                }
            })
        }

        txtTimeFrom.setOnClickListener {
            // The picker uses 24-hour mode (true). Seconds and nanoseconds stay as they were on
            // the old start.
            TimePickerDialog(context, { _, hour, minute ->
                val newDateTimeFrom = dateTimeFrom.withHour(hour).withMinute(minute)
                handleDateTimeFromChange(period, dateTimeFrom, dateTimeTo, newDateTimeFrom)
            }, dateTimeFrom.hour, dateTimeFrom.minute, true).show()
        }

        txtDateTo.setOnClickListener {
            val localDate = LocalDate.of(dateTimeTo.year, dateTimeTo.monthValue, dateTimeTo.dayOfMonth)
            DatePickerCalendar.show(context, localDate, localDate, null, object : DatePickerCalendar.Listener {
                override fun onDatePicked(date: LocalDate) {
                    val newDateTimeTo = dateTimeTo.withYear(date.year).withDayOfYear(date.dayOfYear)
                    // The end must be strictly after the start captured at bind time. An equal or
                    // earlier end shows the error and reports nothing.
                    if (newDateTimeTo.isAfter(dateTimeFrom)) {
                        periodChanged(period, dateTimeFrom, newDateTimeTo)
                    } else {
                        txtError.makeVisible()
                    }
                }
            })
        }

        txtTimeTo.setOnClickListener {
            TimePickerDialog(context, { _, hour, minute ->
                val newDateTimeTo = dateTimeTo.withHour(hour).withMinute(minute)
                if (newDateTimeTo.isAfter(dateTimeFrom)) {
                    periodChanged(period, dateTimeFrom, newDateTimeTo)
                } else {
                    txtError.makeVisible()
                }
            }, dateTimeTo.hour, dateTimeTo.minute, true).show()
        }

        // Switching on saves the current times and spans 00:00 to 23:59. Switching off puts the
        // saved times back on the current dates, or noon for both ends if none were saved.
        // Example: 09:30–11:00 turned on gives 00:00–23:59, and turned off again gives
        // 09:30–11:00.
        switchWholeDay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                _previousDateTimeFrom = dateTimeFrom
                _previousDateTimeTo = dateTimeTo
            }

            val newDateTimeFrom: LocalDateTime
            val newDateTimeTo: LocalDateTime
            if (isChecked) {
                newDateTimeFrom = dateTimeFrom.withHour(0).withMinute(0)
                // Only the hour and minute change, so any seconds on the old end are kept.
                newDateTimeTo = dateTimeTo.withHour(23).withMinute(59)
                periodChanged(period.copy(wholeDay = true), newDateTimeFrom, newDateTimeTo)
            } else {
                if (_previousDateTimeFrom == null || _previousDateTimeTo == null) {
                    newDateTimeFrom = dateTimeFrom.withHour(12).withMinute(0)
                    newDateTimeTo = dateTimeTo.withHour(12).withMinute(0)
                } else {
                    newDateTimeFrom = dateTimeFrom.toLocalDate().atTime(_previousDateTimeFrom!!.toLocalTime())
                    newDateTimeTo = dateTimeTo.toLocalDate().atTime(_previousDateTimeTo!!.toLocalTime())
                }
                periodChanged(period.copy(wholeDay = false), newDateTimeFrom, newDateTimeTo)
            }

            if (isChecked) {
                txtTimeFrom.makeInvisible()
                txtTimeTo.makeInvisible()
            } else {
                txtTimeFrom.makeVisible()
                txtTimeTo.makeVisible()
            }
        }
    }

    /**
     * In deadline mode the end row is hidden. The end value is still reported unchanged with the
     * period.
     */
    private fun showMode(isDeadline: Boolean) {
        if (isDeadline) {
            txtMode.text = context.getString(R.string.planner_period_editor_deadline)
            linearDateTimeTo.makeGone()
        } else {
            txtMode.text = context.getString(R.string.planner_period_editor_duration)
            linearDateTimeTo.makeVisible()
        }
    }
}
