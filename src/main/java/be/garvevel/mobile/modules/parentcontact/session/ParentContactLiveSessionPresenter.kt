/*
 * Drives the live parent-contact session screen. init stores the session id and starts a
 * background poll. loadSession fetches the session and its info in parallel and turns them into a
 * single UI state for the view. start asks the server to start the session and then calls join,
 * which opens the join URL. The last loaded session is kept in a field that both the poll filter
 * and getShareUrl read, so loadSession must succeed at least once before either sees a session.
 */
package be.garvevel.mobile.modules.parentcontact.session

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.live.SessionState
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSessionInfo
import be.garvevel.mobile.network.services.SettingsRequestModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ParentContactLiveSessionPresenter @Inject constructor(
    private val parentContactRepository: ParentContactRepository,
    private val schedulerProvider: SchedulerProvider,
    private val sessionManager: SessionManager
) : RxMvpBasePresenter<ParentContactLiveSessionContract.View>(),
    ParentContactLiveSessionContract.Presenter {

    /**
     * Set by init. Every other method reads it, so init has to be called first or the lateinit
     * access throws.
     */
    private lateinit var parentContactSessionId: String
    /**
     * Null until the first successful loadSession; afterwards always the most recently loaded
     * session.
     */
    private var session: ParentContactSession? = null

    override fun init(parentContactSessionId: String) {
        this.parentContactSessionId = parentContactSessionId

        // Every 10 seconds, reload an active session from 15 minutes before until 30 minutes after its start
        addDisposable(
            Observable.interval(10L, TimeUnit.SECONDS)
                .filter {
                    val currentDate = Date()
                    // Before the first load, or while the session is not active, the tick is
                    // dropped. So polling only runs for active sessions.
                    val startDate = session?.takeIf { it.sessionState == SessionState.active }?.startDate ?: return@filter false
                    val parsedStartDate = DateFormatters.yyyyMMddTHHmmssZ.parse(startDate)
                    // Example: a start of 14:00 gives a window from 13:45 to 14:30. Both ends are
                    // exclusive because before and after are strict.
                    val start = Date(parsedStartDate.time - 1000L * 60 * 15)
                    val end = Date(parsedStartDate.time + 1000L * 60 * 30)
                    start.before(currentDate) && end.after(currentDate)
                }
                .observeOn(schedulerProvider.ui())
                .subscribe { loadSession(false, false) }
        )
    }

    override fun getShareUrl(): String? {
        // Returns null until a session has been loaded.
        val session = this.session ?: return null
        val domain = sessionManager.session.account.domain
        return "https://$domain/parent-contact/live/${session.id}"
    }

    override fun loadSession(pullToRefresh: Boolean, showLoading: Boolean) {
        // With showLoading false the current content stays visible while the data reloads, which
        // is how the poll refreshes.
        if (showLoading) {
            view?.showLoading(pullToRefresh)
        } else {
            view?.showContent()
        }

        // Both requests are subscribed on the io scheduler, so they run concurrently. zip emits
        // only when both succeed, and a failure of either one goes to the error callback.
        val parentContactSessionSingle = parentContactRepository.getParentContactSessionSingle(parentContactSessionId)
            .subscribeOn(schedulerProvider.io())
        val parentContactSessionInfoSingle = parentContactRepository.getParentContactSessionInfo(parentContactSessionId)
            .subscribeOn(schedulerProvider.io())

        addDisposable(
            Single.zip(
                parentContactSessionSingle,
                parentContactSessionInfoSingle,
                BiFunction { session: ParentContactSession, sessionInfo: ParentContactSessionInfo -> Pair(session, sessionInfo) }
            )
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        val session = it.first
                        val sessionInfo = it.second
                        // Cached so the poll filter and getShareUrl work from the latest data.
                        this.session = session
                        val state = when {
                            // Unavailable servers take precedence over ownership and session
                            // state. For example, an owner of an active session still gets
                            // SERVERS_NOT_AVAILABLE.
                            !sessionInfo.serversAvailable -> ParentContactLiveSessionState.SERVERS_NOT_AVAILABLE
                            sessionInfo.isUserOwnerOfSession -> when (session.sessionState) {
                                SessionState.active -> ParentContactLiveSessionState.OWNER_ACTIVE
                                SessionState.started -> ParentContactLiveSessionState.OWNER_STARTED
                            }
                            else -> when (session.sessionState) {
                                SessionState.active -> ParentContactLiveSessionState.NOT_OWNER_ACTIVE
                                SessionState.started -> ParentContactLiveSessionState.NOT_OWNER_STARTED
                            }
                        }
                        view?.setData(ParentContactLiveSessionUiState(session, sessionInfo, state))
                        view?.showContent()
                    },
                    {
                        view?.showError(it, pullToRefresh)
                    }
                )
        )
    }

    override fun start() {
        // Disabled until the request finishes. join re-enables it on success and the error branch
        // re-enables it on failure.
        view?.disableButton()
        addDisposable(
            parentContactRepository.startParentContactSession(
                parentContactSessionId,
                SettingsRequestModel(true, true, true)
            ).compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({
                    join()
                }, {
                    // Reported with pullToRefresh set to true, the same flag used for a
                    // pull-to-refresh failure.
                    view?.showError(it, true)
                    view?.enableButton()
                })
        )
    }

    override fun join() {
        // The URL is built from the signed-in account's domain and the stored session id.
        view?.launchOtpUrl(parentContactRepository.getJoinParentContactSessionUrl(
            sessionManager.session.account.domain,
            parentContactSessionId
        ))
        view?.enableButton()
    }
}
