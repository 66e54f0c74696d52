/*
 * Drives the conference screen. It asks the repository for the course's session and, when none is
 * found, asks whether the user may create one; the result is rendered to the view as a UI state.
 * setIds must be called before startPolling, refresh or createConference, since every request uses
 * the stored ids, which start at 0. Polling stops once a session exists, the user may create one,
 * or the 30-minute window from construction passes. createConference and join end by handing the
 * view a URL from createOtpUrl.
 */
package be.garvevel.mobile.modules.myCourses.conference

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.model.conference.CourseConferenceApiModel
import be.garvevel.mobile.model.conference.CreationOptionsApiModel
import be.garvevel.mobile.model.conference.NotFound
import be.garvevel.mobile.model.conference.Success
import be.garvevel.mobile.network.repositories.ConferenceRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConferencePresenter @Inject constructor(
    private val conferenceRepository: ConferenceRepository,
    private val userManager: UserManager,
    private val schedulerProvider: SchedulerProvider,
) : RxMvpBasePresenter<ConferenceContract.View>(), ConferenceContract.Presenter {

    /**
     * Fixed at construction: now plus 1000 * 60 * 30 = 1,800,000 ms. Restarted polling keeps the
     * same deadline.
     */
    private var date30minAfterStart: Date = Date(Date().time + 1000 * 60 * 30)
    private var pollingDisposable: Disposable? = null
    private var platformId: Long = 0
    private var courseId: Long = 0

    fun setIds(platformId: Long, courseId: Long) {
        this.platformId = platformId
        this.courseId = courseId
    }

    fun startPolling() {
        // Disposing first keeps a single polling chain when this is called again.
        pollingDisposable?.dispose()
        // Poll for a conference until 30 minutes after the presenter was created
        pollingDisposable =
            Observable.interval(10, 60, TimeUnit.SECONDS)
                .observeOn(schedulerProvider.ui())
                .takeWhile { date30minAfterStart.after(Date()) }
                .subscribe({ refresh(false) }, { pollingDisposable?.dispose() })
        // Registered through addDisposable, so it is disposed along with the presenter's other
        // subscriptions.
        pollingDisposable?.let { addDisposable(it) }
    }

    /**
     * Polling stops with the other subscriptions when the view detaches at pause, and goes on when
     * the view comes back, unless a session or the right to create one has ended it.
     */
    override fun attachView(view: ConferenceContract.View) {
        super.attachView(view)
        // A null disposable means polling never started or was ended by a result, so it stays off.
        // After the deadline, the restarted chain completes at its first tick.
        if (pollingDisposable?.isDisposed == true) startPolling()
    }

    /**
     * Polls the session first. Success renders SessionCanJoin, while NotFound triggers a second
     * request for the course's conference info. An error on either request renders NoSession and
     * leaves polling running.
     */
    fun refresh(showLoading: Boolean) {
        if (showLoading) {
            view?.render(Loading)
        }
        addDisposable(
            conferenceRepository.getCourseConference(platformId, courseId)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({ response ->
                    when (response) {
                        is Success -> {
                            pollingDisposable?.dispose()
                            // Nulling as well as disposing stops attachView from restarting the
                            // polling.
                            pollingDisposable = null
                            view?.render(SessionCanJoin(response.courseConferenceApiModel))
                        }
                        is NotFound -> {
                            addDisposable(
                                conferenceRepository.getCourseConferenceInfo(
                                    platformId,
                                    courseId
                                )
                                    .compose(schedulerProvider.singleTransformIoToUi())
                                    .subscribe({
                                        if (it.canCreateConference) {
                                            pollingDisposable?.dispose()
                                            pollingDisposable = null
                                            view?.render(NoSessionCanCreate(it))
                                        } else {
                                            // No session and no right to create one, so polling
                                            // continues in case one appears.
                                            view?.render(NoSession)
                                        }
                                    }, { view?.render(NoSession) })
                            )
                        }
                    }
                }, { view?.render(NoSession) })
        )
    }

    /**
     * Creates the course's session with the chosen options; once created it can be joined, and the
     * user goes straight to it. A failed creation shows the state the server is in again.
     */
    fun createConference(participationOption: CreationOptionsApiModel) {
        view?.render(Loading)
        addDisposable(
            conferenceRepository.createCourseConference(platformId, courseId, participationOption)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({
                    view?.render(SessionCanJoin(it))
                    // Opens the new session right away, without a second tap.
                    join(it)
                }, { refresh(false) })
        )
    }

    /**
     * Builds the launch URL from the logged-in user's domain, the session's platformId as a Long
     * and the session id.
     */
    fun join(courseConference: CourseConferenceApiModel) {
        view?.launchUrl(
            conferenceRepository.createOtpUrl(
                userManager.loggedInUser.domain,
                courseConference.platformId.toLong(),
                courseConference.id
            )
        )
    }
}
