/*
 * Callers read this to interpret the single id value of a note row.
 */
package be.garvevel.mobile.model.agenda;

/**
 * Tells which id a note row holds: the id of an existing note, the lesson moment id, or the moment
 * timestamp of an item without a lesson.
 */
public enum NoteIdType {
    noteID,
    momentID,
    momentTS
}
