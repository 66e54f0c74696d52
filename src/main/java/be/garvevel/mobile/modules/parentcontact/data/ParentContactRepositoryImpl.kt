/*
 * Implements the parent-contact repository as a thin pass-through layer. Every method except the
 * join-URL builder forwards its arguments to the injected ParentContactService and returns that
 * result unchanged. Both suspend and RxJava Single variants of the same lookups are offered, and
 * one instance is shared through Singleton injection.
 */
package be.garvevel.mobile.modules.parentcontact.data

import be.garvevel.mobile.network.services.SettingsRequestModel
import be.garvevel.mobile.network.services.StartSessionRequestBody
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParentContactRepositoryImpl @Inject constructor(
        private val service: ParentContactService
) : ParentContactRepository {

    override fun getJoinParentContactSessionUrl(domain: String, parentContactSessionId: String) =
            "https://$domain/parent-contact/live/$parentContactSessionId/join"

    override suspend fun getParentContactSession(parentContactSessionId: String) =
            service.getParentContactSession(parentContactSessionId)

    override fun getParentContactSessionInfo(parentContactSessionId: String): Single<ParentContactSessionInfo> =
            service.getParentContactSessionInfo(parentContactSessionId)

    override fun getParentContactSessionSingle(parentContactSessionId: String): Single<ParentContactSession> =
            service.getParentContactSessionSingle(parentContactSessionId)

    override suspend fun getParentContactSessions() = service.getParentContactSessions()

    override fun getParentContactSessionsSingle(): Single<List<ParentContactSession>> =
            service.getParentContactSessionsSingle()

    /**
     * Wraps the settings in a StartSessionRequestBody, which is the payload the service sends.
     */
    override fun startParentContactSession(
            parentContactSessionId: String,
            settings: SettingsRequestModel
    ): Single<ParentContactSession> =
            service.startSession(parentContactSessionId, StartSessionRequestBody(settings))
}
