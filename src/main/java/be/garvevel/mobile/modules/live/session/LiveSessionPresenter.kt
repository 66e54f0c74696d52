/*
 * Drives the live session screen. Each load fetches the session and its info side by side, works
 * out a LiveSessionState from server availability, room use, ownership and session state, and
 * hands the result to the view. init must run first because it sets the lateinit sessionId that
 * every other call uses and starts a 10 second poll that reloads quietly near the session's start.
 * start sends the chosen participant settings and, on success, joins through a URL the view
 * launches.
 */
package be.garvevel.mobile.modules.live.session

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.live.SessionApiModel
import be.garvevel.mobile.model.live.SessionInfoApiModel
import be.garvevel.mobile.model.live.SessionState
import be.garvevel.mobile.modules.live.models.mapToUiModel
import be.garvevel.mobile.network.repositories.LiveRepository
import be.garvevel.mobile.network.services.SettingsRequestModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiveSessionPresenter @Inject constructor(
        private val liveRepository: LiveRepository,
        private val schedulerProvider: SchedulerProvider,
        private val sessionManager: SessionManager
) : RxMvpBasePresenter<LiveSessionContract.View>(), LiveSessionContract.Presenter {

    lateinit var sessionId: String
    /**
     * Cached by each successful load and null until then, which keeps the poll from reloading
     * before the first load completes.
     */
    private var session: SessionApiModel? = null

    override fun init(sessionId: String) {
        this.sessionId = sessionId
        // Reload periodically while an active session is between 15 minutes before and 30 minutes after its start
        addDisposable(Observable.interval(
                       10, TimeUnit.SECONDS)
                           .filter {
                               // Times are epoch milliseconds with exclusive bounds. For a start
                               // at 10:00, each 10 second tick reloads from just after 9:45 until
                               // just before 10:30, and only while the last loaded state is
                               // active.
                               session?.state == SessionState.active &&
                                       Date().let { now -> DateFormatters.yyyyMMddTHHmmssZ.parse(session!!.startDate).let { Date(it.time - 15*60*1000).before(now) && Date(it.time + 30*60*1000).after(now) } }
                           }
                           .observeOn(schedulerProvider.ui())
                           .subscribe {
                                // A poll reload skips the loading indicator and keeps the current
                                // content on screen.
                                loadSession(isRefreshing = false, showLoading = false)
                           })
    }

    override fun join() {
        // The join URL is built from the signed-in account's domain and the session id. Enabling
        // the button here undoes the disable done by start.
        view?.launchOtpUrl(liveRepository.getJoinSessionUrl(sessionManager.session.account.domain, sessionId))
        view?.enableButton()
    }

    override fun loadSession(isRefreshing: Boolean, showLoading: Boolean) {
        if (showLoading)
            view?.showLoading(isRefreshing)
        else
            view?.showContent()

        val sessionObservable = liveRepository.getSession(sessionId).subscribeOn(schedulerProvider.io())
        val sessionInfoObservable = liveRepository.getSessionInfo(sessionId).subscribeOn(schedulerProvider.io())
        // Both requests subscribe on the io scheduler, so they run at the same time. zip emits
        // only when both succeed; if either fails, setData is skipped and the error goes to the
        // error consumer.
        addDisposable(Single.zip(sessionObservable, sessionInfoObservable,
                BiFunction { session: SessionApiModel, sessionInfo: SessionInfoApiModel -> Pair(session, sessionInfo) })
                .observeOn(schedulerProvider.ui())
                .subscribe({ (session, sessionInfo) ->
                    this.session = session
                    val uiModel = session.mapToUiModel(sessionManager.session.account.garvevelUniqueID)
                    // The checks run in order and the first match wins: missing conference servers
                    // beats everything, then a full session, then ownership. For example, 5 used
                    // rooms of a maximum of 5 on an active session gives SESSIONS_FULL, while the
                    // same counts on a started session fall through to the owner or non-owner
                    // state.
                    val state = if (!sessionInfo.conferenceServersAvailable)
                        LiveSessionState.SERVERS_NOT_AVAILABLE
                    else if (sessionInfo.rooms.used >= sessionInfo.rooms.maximum && session.state == SessionState.active)
                        LiveSessionState.SESSIONS_FULL
                    else if (uiModel.ownerIsLoggedInUser) {
                        when (session.state) {
                            SessionState.active -> LiveSessionState.OWNER_ACTIVE
                            SessionState.started -> LiveSessionState.OWNER_STARTED
                        }
                    }
                    else {
                        when (session.state) {
                            SessionState.active -> LiveSessionState.NOT_OWNER_ACTIVE
                            SessionState.started -> LiveSessionState.NOT_OWNER_STARTED
                        }
                    }

                    view?.setData(LiveSessionUiState(uiModel, sessionInfo, state))
                    view?.showContent()
                }, loadErrorConsumer(isRefreshing)))
    }

    override fun start(participantsCamOption: Boolean, participantsChatOption: Boolean, participantsMicOption: Boolean) {
        // The button stays disabled until join re-enables it after a successful start or the error
        // path does.
        view?.disableButton()
        addDisposable(liveRepository.startSession(sessionId, SettingsRequestModel(participantsMicOption = participantsMicOption, participantsChatOption = participantsChatOption, participantsCamOption = participantsCamOption))
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({
                    join()
                }, {
                    view?.showError(it, true)
                    view?.enableButton()
                }))
    }

    // Errors of a (re)load go to the view, marked as a refresh when the user pulled to refresh.
    private fun loadErrorConsumer(isRefreshing: Boolean) = Consumer<Throwable> { view?.showError(it, isRefreshing) }
}
