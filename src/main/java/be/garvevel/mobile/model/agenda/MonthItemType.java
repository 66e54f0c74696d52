/*
 * Because the ordinal is what gets drawn, reordering these constants changes what each day shows.
 */
package be.garvevel.mobile.model.agenda;

/**
 * Marker of a day in the month calendar; its ordinal is what DrawableTextView draws.
 */
public enum MonthItemType {
    task,
    test,
    mixed
}
