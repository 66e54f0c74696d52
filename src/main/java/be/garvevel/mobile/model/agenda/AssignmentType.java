/*
 * At parcels these by name() and valueOf, so each constant's name is its parcel form.
 */
package be.garvevel.mobile.model.agenda;

/**
 * Kind of agenda assignment as the Agenda RPC sends it: the start of a task, a task (deadline), a
 * test, or a day that holds both a task and a test.
 */
public enum AssignmentType {
    start,
    task,
    test,
    taskOrTest
}
