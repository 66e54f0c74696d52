/*
 * Delegates live-session calls to the injected LiveService and returns its Single results
 * unchanged; only the join link and the start request body are built here.
 */
package be.garvevel.mobile.network.repositories.impl

import be.garvevel.mobile.model.live.SessionApiModel
import be.garvevel.mobile.model.live.SessionInfoApiModel
import be.garvevel.mobile.network.repositories.LiveRepository
import be.garvevel.mobile.network.services.LiveService
import be.garvevel.mobile.network.services.SettingsRequestModel
import be.garvevel.mobile.network.services.StartSessionRequestBody

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveRepositoryImpl @Inject constructor(private val service: LiveService) : LiveRepository {
    override fun getJoinSessionUrl(domain: String, sessionId: String) = "https://$domain/live/$sessionId/join"

    override fun getSession(sessionId: String): Single<SessionApiModel> = service.getSession(sessionId)

    override fun getSessionInfo(sessionId: String): Single<SessionInfoApiModel> = service.getSessionInfo(sessionId)

    override fun getSessions(): Single<List<SessionApiModel>> = service.getSessions()

    override fun startSession(
        sessionId: String,
        model: SettingsRequestModel
    ): Single<SessionApiModel> = service.startSession(sessionId,StartSessionRequestBody(model))
}
