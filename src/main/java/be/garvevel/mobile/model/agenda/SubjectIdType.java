/*
 * Callers read this to interpret the single id value of a subject row.
 */
package be.garvevel.mobile.model.agenda;

/**
 * Tells which id a subject row holds: the id of an existing subject or the lesson moment id.
 */
public enum SubjectIdType {
    subjectID,
    momentID
}
