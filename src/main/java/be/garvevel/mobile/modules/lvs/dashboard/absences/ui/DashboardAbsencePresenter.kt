/*
 * Fetches the absences for the dashboard card and keeps the time of the last successful fetch as
 * its cache stamp. loadAbsences skips the work while the cache manager finds that stamp fresh.
 * Otherwise it reads the class tree, loads the absences for its single entry and delivers the list
 * to the attached view through the IO-to-UI transformer. Success stamps the current time, and an
 * error or disposal clears the stamp.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.lvs.Absent
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.services.interfaces.LvsRepository
import com.annimon.stream.Optional
import org.joda.time.DateTime
import javax.inject.Inject

class DashboardAbsencePresenter @Inject constructor(private val lvsRepository: LvsRepository,
                                                    private val schedulerProvider: SchedulerProvider
) :
    RxMvpBasePresenter<DashboardAbsenceContract.View>(), DashboardAbsenceContract.Presenter,
    CacheDurationAware {
    /**
     * Empty until a fetch succeeds, and emptied again on error, so a failed fetch leaves no stamp
     * behind.
     */
    private var lastFetchTimeStampOptional: Optional<DateTime> = Optional.empty()

    /**
     * This is the stamp the cache manager can read, since loadAbsences hands it this presenter.
     */
    override fun getLastFetchTimeStamp(): Optional<DateTime> = lastFetchTimeStampOptional

    fun loadAbsences(forceReload: Boolean) {

        // Passing true skips the expiry check. Passing false returns here while the manager
        // reports the stamp still valid.
        if (!forceReload && !DashboardCacheDurationManager.isCacheExpired(this)) {
            return
        }

        // Absences are requested only when the class tree has exactly one entry, using that
        // entry's id. With two entries the filter passes nothing, the chain ends in an empty list,
        // and the view gets that empty list while the cache is still stamped.
        addDisposable(lvsRepository.getClassTree().filter { it.size == 1 }.map { it[0].id }.flatMap {
            lvsRepository.getAbsences(it).toMaybe()
        }.flattenAsObservable { it }.map { it as Absent }
            // A fetch dropped when the view detaches at pause leaves the cache stale, so the
            // load on resume fetches again.
            .toList().compose(schedulerProvider.singleTransformIoToUi()).doOnDispose { lastFetchTimeStampOptional = Optional.empty() }.subscribe({ absences ->
                                                                                    ifViewAttached {
                                                                                        it.setData(
                                                                                            absences)
                                                                                        it.hideSpinner()
                                                                                    }
                                                                                    lastFetchTimeStampOptional =
                                                                                        Optional.of(
                                                                                            DateTime.now())
                                                                                },
                                                                                { error ->
                                                                                    ifViewAttached {
                                                                                        // The error reaches the view only while it is
                                                                                        // attached. showError itself hides the spinner.
                                                                                        it.showError(
                                                                                            error)
                                                                                    }
                                                                                    lastFetchTimeStampOptional =
                                                                                        Optional.empty()
                                                                                }))
    }

    companion object
}
