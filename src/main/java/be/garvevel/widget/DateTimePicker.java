/*
 * Asks the user for a date and time and hands the result to a Listener, in one of two forms.
 * showDateTimePicker puts a DatePicker and a TimePicker from one layout into a single AlertDialog,
 * while showDateTimePickerPhone opens a DatePickerDialog and, once a date is set, a
 * TimePickerDialog. Both convert between Joda months (1 to 12) and Android pickers (0 to 11) and
 * use a 24-hour clock. The listener is called only when the user confirms, never on cancel.
 */
package be.garvevel.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;

import org.joda.time.DateTime;

public class DateTimePicker {

    /**
     * Called once per confirmed selection with the combined date and time.
     */
    public interface Listener {
        public void dateTimeSelected(DateTime dateTime);
    };

    public static void showDateTimePicker(final Context context, String titleString, final DateTime dateTime, final Listener listener) {
        View dateLayout = LayoutInflater.from(context).inflate(R.layout.picker_date_time, null, false);

        final DatePicker datePicker = dateLayout.findViewById(R.id.datePicker);
        final TimePicker timePicker = dateLayout.findViewById(R.id.timePicker);

        // Android months start at 0, so a Joda March (3) is passed as 2.
        datePicker.updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());

        // A 24-hour view keeps the picker's hours 0 to 23, the same range getHourOfDay returns.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(dateTime.getHourOfDay());
        timePicker.setCurrentMinute(dateTime.getMinuteOfHour());

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dateLayout);
        builder.setTitle(titleString);
        // Back and outside taps do not close the dialog; only OK or Cancel do.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Starts from the given dateTime, so its seconds, milliseconds and time zone are
                // kept and only year, month, day, hour and minute are replaced; the month is set
                // before the day, so a day of 31 is first clamped by Joda to the new month's
                // length and then overwritten by the picked day.
                DateTime result = dateTime
                              .withYear(datePicker.getYear())
                              .withMonthOfYear(datePicker.getMonth() + 1)
                              .withDayOfMonth(datePicker.getDayOfMonth())
                              .withHourOfDay(timePicker.getCurrentHour())
                              .withMinuteOfHour(timePicker.getCurrentMinute());
                listener.dateTimeSelected(result);
            }
        });
        // Cancel only closes the dialog; the listener is not called.
        builder.setNegativeButton(context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }
    /**
     * The given dateTime only seeds the initial values of the two chained dialogs; the result is
     * built on the current moment, so its seconds, milliseconds and zone come from the time of
     * confirmation. Dismissing either dialog without setting a value means the listener is never
     * called.
     */
    public static void showDateTimePickerPhone(final Context context, final DateTime dateTime, final Listener listener) {
        new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

                        new TimePickerDialog(context,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        // monthOfYear from the date dialog is 0-based, hence the
                                        // +1.
                                        DateTime result = new DateTime().
                                                withYear(year)
                                                .withMonthOfYear(monthOfYear + 1)
                                                .withDayOfMonth(dayOfMonth)
                                                .withHourOfDay(hourOfDay)
                                                .withMinuteOfHour(minute);
                                        listener.dateTimeSelected(result);
                                    }
                                }, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), true).show();
                    }
                }, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth()).show();
    }
}
