/*
 * Fetches all people from the Retrofit teacher service and maps the response to a list of Person
 * with PersonListMapper.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.network.BaseApiService
import be.garvevel.mobile.services.interfaces.ITeacherService
import be.garvevel.mobile.services.retrofit.TeacherService as RetrofitTeacherService
import io.reactivex.Single
import javax.inject.Inject

/**
 * The Retrofit interface shares this class's name, so it is imported under the
 * RetrofitTeacherService alias.
 */
class TeacherService @Inject constructor(
    sessionManager: ISessionManager,
    private val service: RetrofitTeacherService,
    sharedPreferencesManager: ISharedPreferencesManager
) : BaseApiService(sessionManager, sharedPreferencesManager), ITeacherService {
    override fun getPeople(): Single<List<Person>> {
        return service.findAll()
            .map(PersonListMapper())
    }
}
