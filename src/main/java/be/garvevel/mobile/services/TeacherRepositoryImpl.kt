/*
 * Supplies the people list from TeacherService. The session and preference managers are handed
 * only to BaseApiRepository.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.network.BaseApiRepository
import be.garvevel.mobile.services.interfaces.TeacherRepository
import be.garvevel.mobile.services.retrofit.TeacherService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TeacherRepositoryImpl @Inject constructor(
    sessionManager: SessionManager,
    val service: TeacherService,
    sharedPreferencesManager: SharedPreferencesManager
) : BaseApiRepository(sessionManager, sharedPreferencesManager), TeacherRepository {

    /**
     * The mentors and teachers from the service become one list of people. Errors reach the
     * subscriber.
     */
    override fun getPeople(): Single<List<Person>> {
        // The mapper runs only on a successful response, and any exception it throws becomes an
        // error of the Single.
        return service.findAll().map(PersonListMapper())
    }
}
