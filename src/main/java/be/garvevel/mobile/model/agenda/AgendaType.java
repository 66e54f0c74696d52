/*
 * Constant names are lower-case, so lookups by name need lower-case text.
 */
package be.garvevel.mobile.model.agenda;

/**
 * Kind of agenda row: a lesson moment, or an entry without a lesson (an assignment or note on a day).
 */
public enum AgendaType {
    lesson,
    assignment,
    note,
    freeday
}
