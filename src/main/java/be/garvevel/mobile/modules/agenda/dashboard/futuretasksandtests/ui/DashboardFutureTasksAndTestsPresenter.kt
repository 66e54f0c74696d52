/*
 * Presenter that fetches future tasks and tests from the agenda repository on the io scheduler,
 * delivers them on the UI thread and flattens them into dashboard lines for the view. It records
 * when the last fetch succeeded and exposes that time through getLastFetchTimeStamp, which
 * DashboardCacheDurationManager uses to decide whether the cache has expired. The timestamp is set
 * only on success and is cleared on error or disposal, so the next non-forced load fetches again.
 * Tapping a line looks up the lessons for that line's date and opens the details view with the
 * first lesson. Every subscription is registered with addDisposable.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.agenda.FutureTasksAndTests
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.services.interfaces.AgendaRepository

import com.annimon.stream.Optional

import java.text.ParseException
import java.util.Date

import javax.inject.Inject

import org.joda.time.DateTime

class DashboardFutureTasksAndTestsPresenter @Inject constructor(
    val agendaRepository: AgendaRepository,
    val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<DashboardFutureTasksAndTestsContract.View>(), DashboardFutureTasksAndTestsContract.Presenter, CacheDurationAware {
    /**
     * Stays empty until a fetch succeeds; while it is empty, the expiry check decides whether a
     * non-forced load fetches.
     */
    var lastFetchTimeStampOptional: Optional<DateTime> = Optional.empty()

    override fun getLastFetchTimeStamp(): Optional<DateTime> = lastFetchTimeStampOptional

    override fun loadTodaysItems(refresh: Boolean) {
        // Only fetch again when forced or when the cached data has expired
        if (!refresh && !DashboardCacheDurationManager.isCacheExpired(this)) return
        addDisposable(agendaRepository.futureTask
                .compose(schedulerProvider.singleTransformIoToUi())
                // A fetch dropped when the view detaches at pause leaves the cache stale, so the
                // load on resume fetches again.
                .doOnDispose { lastFetchTimeStampOptional = Optional.empty() }
                .subscribe({ futureTasksAndTests: FutureTasksAndTests ->
                    ifViewAttached { v ->
                        v?.showData(toLineEntries(futureTasksAndTests))
                        v?.hideSpinner()
                    }
                    // The fetch time is stamped only after the data has reached the view, if one
                    // is attached.
                    lastFetchTimeStampOptional = Optional.of(DateTime.now())
                }, { e: Throwable? ->
                    ifViewAttached { v -> v?.showError(e) }
                    // Clearing the timestamp on error means the next non-forced load retries
                    // instead of waiting for expiry.
                    lastFetchTimeStampOptional = Optional.empty()
                }))
    }

    override fun getLesson(entry: FutureTasksAndTestsLineEntryDto) {
        val date = entry.date
        // The same raw date is used as both the start and the end of the range, so only that
        // single day is requested.
        addDisposable(agendaRepository.getDayLessons(date, date)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({ lessons ->
                    ifViewAttached { v -> v?.showAgendaDetails(lessons.firstOrNull(), DateTime.parse(entry.date).toDate().time) }
                }, { e: Throwable? ->
                    ifViewAttached { v -> v?.showError(e) }
                }))
    }

    /**
     * One dashboard line per task, course by course and day by day; a date that can't be parsed
     * leaves the deadline null but keeps the raw date text.
     */
    private fun toLineEntries(futureTasksAndTests: FutureTasksAndTests): List<FutureTasksAndTestsLineEntryDto> {
        val entries = ArrayList<FutureTasksAndTestsLineEntryDto>()
        // Entries follow day, then course, then task order; for example, two days that each have
        // one course with three tasks give six entries.
        for (day in futureTasksAndTests.days) {
            for (course in day.courses) {
                for (task in course.items.tasks) {
                    val deadLine: Date? = try {
                        DateFormatters.yyyyMMdd.parse(task.date)
                    } catch (e: ParseException) {
                        null
                    }
                    // The line text joins label and description with ": ", so label "Test" and
                    // description "Chapter 3" give "Test: Chapter 3".
                    entries.add(FutureTasksAndTestsLineEntryDto(task.iconId, course.courseTitle,
                            task.label + ": " + task.description, deadLine, task.date, task.assignmentId))
                }
            }
        }
        return entries
    }
}
