/*
 * Declares one asynchronous lookup that yields a list of timetable items.
 */
package be.garvevel.mobile.services.interfaces

import be.garvevel.mobile.modules.timetable.models.TimetableItem
import io.reactivex.Single

interface ITimetableService
{
	fun findAll(): Single<List<TimetableItem>>
}
