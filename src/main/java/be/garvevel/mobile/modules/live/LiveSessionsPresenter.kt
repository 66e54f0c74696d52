/*
 * Loads the live sessions for the view on demand. The repository call runs through the scheduler
 * transformer, so the work happens off the UI thread and the result comes back on it. The result
 * is sorted by start date and mapped to UI models using the signed-in account's unique ID. Each
 * view call is null-checked, so a result that arrives after the view has detached is ignored.
 * Errors are forwarded together with the pullToRefresh flag.
 */
package be.garvevel.mobile.modules.live

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.live.models.mapToUiModel
import be.garvevel.mobile.network.repositories.LiveRepository
import javax.inject.Inject

class LiveSessionsPresenter @Inject constructor(
    private val liveRepository: LiveRepository,
    private val schedulerProvider: SchedulerProvider,
    private val sessionManager: SessionManager,
) :
    RxMvpBasePresenter<LiveSessionsContract.View>(), LiveSessionsContract.Presenter {

    override fun loadSessions(pullToRefresh: Boolean) {
        // Passes the flag on so the view can choose between the swipe spinner and the full loading
        // state.
        view?.showLoading(pullToRefresh)
        // Registering the subscription with the presenter ties its lifetime to the presenter.
        addDisposable(
            liveRepository.getSessions()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { sessions ->
                        view?.let { view ->
                            // Sessions are shown in order of their start date
                            view.setData(
                                sessions.sortedBy { it.startDate }
                                    .map { it.mapToUiModel(sessionManager.session.account.garvevelUniqueID) }
                            )
                            // Content is shown only after setData, so the view appears with the
                            // list already filled.
                            view.showContent()
                        }
                    },
                    { throwable -> view?.showError(throwable, pullToRefresh) }
                )
        )
    }

}
