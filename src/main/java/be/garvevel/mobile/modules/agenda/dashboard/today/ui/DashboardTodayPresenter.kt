/*
 * Fetches agenda lessons for a date range from the repository on an IO scheduler and delivers them
 * to the attached view on the UI thread. The two public load methods only choose the range, either
 * the current or next school day or today through the next school day, and both funnel into
 * loadAgendaItemsFor. That method skips the fetch unless it is forced or the cache manager reports
 * this presenter's data expired. On success it records the fetch time exposed through
 * getLastFetchTimeStamp.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.services.interfaces.AgendaRepository
import com.annimon.stream.Optional
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import org.joda.time.DateTime

class DashboardTodayPresenter @Inject constructor(
    val agendaRepository: AgendaRepository,
    private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<DashboardTodayContract.View>(), DashboardTodayContract.Presenter, CacheDurationAware {

    /**
     * Empty until a fetch succeeds, and cleared again when a subscription is disposed.
     */
    var lastFetchTimeStampOptional: Optional<DateTime> = Optional.empty()

    // days to add on a weekend day to reach the next school day
    private val daysToAddForCurrentSchoolDay = mapOf(Calendar.SATURDAY to 2, Calendar.SUNDAY to 1)

    override fun getLastFetchTimeStamp(): Optional<DateTime> = lastFetchTimeStampOptional

    private fun loadAgendaItemsFor(forceRefresh: Boolean, startDate: Date, endDate: Date) {

        // A forced load ignores the cache; an unforced one returns silently and leaves the view as
        // it was.
        if (!forceRefresh && !DashboardCacheDurationManager.isCacheExpired(this)) {
            return
        }

        // Captured before the request, so the stored timestamp is the request start, not the
        // response time.
        val actualLocalCalendar = Calendar.getInstance()
        addDisposable(agendaRepository.getDayLessons(startDate, endDate)
            .compose(schedulerProvider.singleTransformIoToUi())
            // A fetch dropped when the view detaches at pause leaves the cache stale, so the
            // load on resume fetches again.
            .doOnDispose { lastFetchTimeStampOptional = Optional.empty() }
            .subscribe(
                { dayItems ->
                    lastFetchTimeStampOptional = Optional.of(DateTime(actualLocalCalendar))
                    ifViewAttached {
                        it.setData(dayItems)
                        it.showContent()
                    }
                }
            ) { error ->
                ifViewAttached {
                    // An error leaves the timestamp unchanged.
                    it.showError(error)
                }
            })
    }

    fun loadCurrentOrNextSchoolDay(forceRefresh: Boolean) {
        val calendar = Calendar.getInstance()
        // Saturday moves two days and Sunday one, both landing on Monday, while a weekday keeps
        // today. Start and end are the same date.
        if (listOf(Calendar.SATURDAY, Calendar.SUNDAY).contains(calendar[Calendar.DAY_OF_WEEK])) {
            daysToAddForCurrentSchoolDay[calendar[Calendar.DAY_OF_WEEK]]?.let {
                calendar.add(Calendar.DAY_OF_YEAR, it)
            }
        }
        val date = calendar.time
        loadAgendaItemsFor(forceRefresh, date, date)
    }

    override fun loadTodayAndTomorrowItems(forceRefresh: Boolean) {
        val actualLocalCalendar = Calendar.getInstance()
        val startDate = actualLocalCalendar.time
        // Friday ends on Monday (+3) to skip the weekend; every other day ends on the next
        // calendar day, e.g. Thursday to Friday.
        if (actualLocalCalendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
            actualLocalCalendar.add(Calendar.DAY_OF_YEAR, 3)
        } else {
            actualLocalCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        val endDate = actualLocalCalendar.time
        this@DashboardTodayPresenter.loadAgendaItemsFor(forceRefresh, startDate, endDate)
    }
}
