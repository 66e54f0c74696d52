/*
 * Hands timetable requests to the injected Retrofit service, while session and preference handling
 * stays with the BaseApiService it extends.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.modules.timetable.models.TimetableItem
import be.garvevel.mobile.network.BaseApiService
import be.garvevel.mobile.services.interfaces.ITimetableService
import be.garvevel.mobile.services.retrofit.TimetableService as RetrofitTimetableService
import io.reactivex.Single
import javax.inject.Inject

class TimetableService
@Inject
constructor(
	sessionManager: ISessionManager,
	val service: RetrofitTimetableService,
	sharedPreferencesManager: ISharedPreferencesManager
) : BaseApiService(sessionManager, sharedPreferencesManager), ITimetableService
{
	// Returns the Retrofit Single as is, so subscribing, threading and error handling are all left
	// to the caller.
	override fun findAll(): Single<List<TimetableItem>> = service.findAll()
}
