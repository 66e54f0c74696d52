/*
 * Holds a date string and an optional MonthItemType marker. getDate parses the string on every
 * call rather than caching a Date, and equals and hashCode use the same two fields, so equal days
 * always hash alike.
 */
package be.garvevel.mobile.model.agenda;

import be.garvevel.mobile.common.DateFormatters;

import java.text.ParseException;
import java.util.Date;

/**
 * A day of the agenda month overview: its date (yyyy-MM-dd) and the kind of assignment marker it
 * carries. Two days are equal when their date and marker are.
 */
public class Day {
    private String date;
    private MonthItemType type;

    /**
     * Returns null when the date cannot be parsed.
     */
    public Date getDate() {
        try {
            return DateFormatters.yyyyMMdd.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The ordinal of the marker type, or -1 when the day has no marker.
     */
    public int getData() {
        // Ordinals follow MonthItemType's declaration order, so reordering that enum changes these
        // values.
        return type == null ? -1 : type.ordinal();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Day)) return false;
        Day other = (Day) o;
        return (date == null ? other.date == null : date.equals(other.date)) && type == other.type;
    }

    @Override
    public int hashCode() {
        return (date == null ? 0 : date.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }
}
