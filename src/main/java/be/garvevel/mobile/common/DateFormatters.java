/*
 * Central holder of date and time formatters, plus helpers that parse date strings and re-render
 * them, check for weekends, build relative "ago" text and derive a school-year label. Shared
 * SimpleDateFormat and Joda DateTimeFormatter fields are built once when the class loads. Patterns
 * that depend on a Context or Locale are built fresh on each call. The parsing helpers swallow
 * failures and fall back to the input string or an empty string instead of throwing.
 */
package be.garvevel.mobile.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;

import be.garvevel.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

@SuppressLint("SimpleDateFormat")
public class DateFormatters {

    /**
     * Formatters built without a Locale use the device default locale as it was when this class
     * loaded.
     */
    private static final SimpleDateFormat HHmmss = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat MMMMyyyy = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private static final SimpleDateFormat MMMyyyy = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private static final SimpleDateFormat dd = new SimpleDateFormat("dd", Locale.getDefault());
    public static final SimpleDateFormat EEEE = new SimpleDateFormat("EEEE", Locale.getDefault());

    public static final SimpleDateFormat yyyyMMdd_HHmmss = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public static final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat yyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat yyyyMMdd_no_spaces = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");

    public static final SimpleDateFormat dMMMyyyy = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat dMMMyyyyHHmm = new SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dMMMMyyyyHHmm = new SimpleDateFormat("d MMMM yyyy HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dMMMMyyyy = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    /**
     * Each of these three factories returns a new instance per call, so the locale can differ
     * between callers.
     */
    public static final SimpleDateFormat EEEEdMMMMyyyy(Locale locale) { return new SimpleDateFormat("EEEE d MMMM yyyy", locale); }
    public static final SimpleDateFormat EEEEdMMMMyyyyAtHHmm(Context context) {
        // The localized connector word is wrapped in single quotes, so its letters are printed
        // literally rather than read as pattern symbols.
        return new SimpleDateFormat("EEEE d MMMM yyyy '"+context.getString(R.string.dateFormat_at)+"' HH:mm", LanguageUtils.getLocale(context));
    }
    public static final SimpleDateFormat EEEEdMMMMyyyyHHmm(Locale locale) { return new SimpleDateFormat("EEEE d MMMM yyyy HH:mm", locale); }

    public static final SimpleDateFormat yyyyMMddTHHmmss = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static final SimpleDateFormat yyyyMMddTHHmmssZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public static final DateTimeFormatter JodaDateTimeFormat_yyyyMMddTHHmmssZ = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    public static final DateTimeFormatter JodaDateTimeFormat_yyyyMMdd = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static final DateTimeFormatter JodaDateTimeFormat_yyyyMMdd_HHmmss = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter JodaDateTimeFormat_yyyyMMdd_HHmm = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter JodaDateTimeFormat_HHmm = DateTimeFormat.forPattern("HH:mm");
    public static final DateTimeFormatter JodaDateTimeFormat_ddMMMyyyy_HHmm = DateTimeFormat.forPattern("dd MMM yyyy HH:mm");

    /**
     * Joda numbers weekdays ISO-style, from Monday 1 to Sunday 7, and FRIDAY is 5, so only 6 and 7
     * pass; the day is taken in the default time zone.
     */
    public static boolean isSaturdayOrSunday(Date date) {
        DateTime dt = new DateTime(date);
        int day = dt.getDayOfWeek();
        return day > DateTimeConstants.FRIDAY;
    }

    /**
     * Expects an ISO-8601 date-time without milliseconds; any parse error returns the input
     * unchanged.
     */
    public static String getDateAsFormattedString(String date, Locale locale) {
        try {
            DateTime parsed = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(date);
            return contextLessStartTimeAsFormattedString(parsed, locale);
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Only yyyy-MM-dd input is accepted; it is re-rendered with the caller's format, and any
     * failure returns the input as-is.
     */
    public static String getDateAsFormattedString(String date, SimpleDateFormat format) {
        try {
            DateTime parsed = JodaDateTimeFormat_yyyyMMdd.parseDateTime(date);
            return format.format(parsed.toDate());
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Input must match dd MMM yyyy HH:mm, with month abbreviations in the default locale; null or
     * empty input returns an empty string.
     */
    public static String calculateRelativeDifferenceFromNow(@NonNull Context context, String jodaDateTimeString){
        if (jodaDateTimeString != null && !jodaDateTimeString.isEmpty()) {
            try {
                DateTime start = DateFormatters.JodaDateTimeFormat_ddMMMyyyy_HHmm.parseDateTime(jodaDateTimeString);
                DateTime stop = DateTime.now();
                // Interval throws IllegalArgumentException when the start lies after now, so
                // future times fall into the catch and return an empty string.
                Interval interval = new Interval(start, stop);

                // The largest whole unit wins: 26 elapsed hours give 1 day, while 50 minutes give
                // 0 days and 0 hours, then 50 minutes; counts are truncated, not rounded.
                int days = Days.daysIn(interval).getDays();
                if (days > 0) {
                    return getRelativeTimeString(context, days, R.plurals.days_ago);
                }

                int hours = Hours.hoursIn(interval).getHours();
                if (hours > 0) {
                    return getRelativeTimeString(context, hours, R.plurals.hours_ago);
                }

                int minutes = Minutes.minutesIn(interval).getMinutes();
                return getRelativeTimeString(context, minutes, R.plurals.minutes_ago);
            } catch (IllegalArgumentException ignore) {
                return "";
            }
        }
        return "";
    }

    public static String getRelativeTimeString(@NonNull Context context, @NonNull int time, @PluralsRes int pluralsRes) {
        // The count picks the plural form and is also passed as the format argument, so the string
        // can embed the number.
        return context.getResources().getQuantityString(pluralsRes, time, time);
    }

    /**
     * If the given format fails to parse the string, an empty string is returned.
     */
    public static String getSchoolyearFromDate(String date, SimpleDateFormat sdf) {
        try {
            return getSchoolyearFromDate(sdf.parse(date));
        } catch (ParseException ignore) {
            return "";
        }
    }

    public static String getSchoolyearFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based and SEPTEMBER equals 8, so month index 2 in year Y gives
        // "(Y-1)-Y", while month 8 gives "Y-(Y+1)".
        if (month < Calendar.SEPTEMBER) {
            return (year - 1) + "-" + year;
        } else {
            return year + "-" + (year + 1);
        }
    }

    /**
     * Builds the formatter on each call so that full month names follow the supplied locale.
     */
    private static String contextLessStartTimeAsFormattedString(DateTime start, Locale locale) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("d MMMM yyyy HH:mm").withLocale(locale);
        return formatter.print(start);
    }
}
