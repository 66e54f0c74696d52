/*
 * Supplies timetable items from TimetableService. The session and preference managers go only to
 * BaseApiRepository.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.modules.timetable.models.TimetableItem
import be.garvevel.mobile.network.BaseApiRepository
import be.garvevel.mobile.services.interfaces.TimetableRepository
import be.garvevel.mobile.services.retrofit.TimetableService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimetableRepositoryImpl @Inject constructor(
    sessionManager: SessionManager,
    val service: TimetableService,
    sharedPreferencesManager: SharedPreferencesManager
) : BaseApiRepository(sessionManager, sharedPreferencesManager), TimetableRepository {
    /**
     * No mapping, caching or error handling happens here; subscribers get the service's Single
     * unchanged.
     */
    override fun findAll(): Single<List<TimetableItem>> = service.findAll()
}
