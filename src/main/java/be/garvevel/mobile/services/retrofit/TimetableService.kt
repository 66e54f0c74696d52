/*
 * A single Retrofit GET with no parameters whose reply is mapped to a list of TimetableItem.
 */
package be.garvevel.mobile.services.retrofit

import be.garvevel.mobile.modules.timetable.models.TimetableItem
import io.reactivex.Single
import retrofit2.http.GET

interface TimetableService
{
	// Leading slash resolves from the host root; the trailing slash is part of the path.
	@GET("/timetable/api/v1/")
	fun findAll(): Single<List<TimetableItem>>
}
