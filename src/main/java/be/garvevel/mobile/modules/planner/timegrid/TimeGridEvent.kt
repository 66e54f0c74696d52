/*
 * Models the two kinds of block the time grid draws: planned elements, and all of one day's
 * birthdays grouped into one event. Both share an id, a start, an optional end and a title the
 * grid can show. Because the hierarchy is sealed, callers can branch on the kind exhaustively.
 */
package be.garvevel.mobile.modules.planner.timegrid

import be.garvevel.mobile.modules.planner.data.BirthdayUser
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary

/**
 * One block on the time grid. start and end are epoch seconds; events are ordered by sortField,
 * their start.
 */
sealed class TimeGridEvent {
    abstract val id: String
    abstract val start: Long
    abstract val end: Long?
    abstract val title: String?

    val sortField: Long
        get() = start
}

/**
 * A planned element, or one part of it when it crosses midnight.
 */
data class PlannedElementEvent(
    override val id: String,
    override val start: Long,
    override val end: Long?,
    val plannedElement: PlannedElementSummary,
    val isDeprecated: Boolean,
    val isSelected: Boolean,
) : TimeGridEvent() {
    override val title: String?
        get() = plannedElement.name
}

/**
 * All birthdays of one day, shown as a single whole-day event.
 */
data class BirthdayEvent(
    override val id: String,
    override val start: Long,
    override val end: Long?,
    val birthdays: List<BirthdayUser>,
) : TimeGridEvent() {
    /**
     * joinToString uses its default separator, a comma and a space, so two users named A and B
     * give the title "A, B".
     */
    override val title: String?
        get() = birthdays.joinToString { it.name }
}
