/*
 * Loads the pupil-note list for the dashboard and resolves a tapped note into its full item. Both
 * run on repository streams switched from IO to UI by the scheduler provider and registered
 * through addDisposable. Results reach the view only through ifViewAttached. The fetch timestamp
 * is the shared state: it is set on success, cleared on error or disposal, and read back through
 * getLastFetchTimeStamp to judge cache expiry.
 */
package be.garvevel.mobile.modules.lvs.dashboard.lvs.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.lvs.Item
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote
import be.garvevel.mobile.services.interfaces.LvsRepository
import com.annimon.stream.Optional
import io.reactivex.Maybe
import javax.inject.Inject
import org.joda.time.DateTime

class DashboardLVSPresenter @Inject constructor(
        private val lvsRepository: LvsRepository,
        private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<DashboardLVSContract.View>(), DashboardLVSContract.Presenter, CacheDurationAware {

    /**
     * Empty until a fetch succeeds and reset to empty on error or disposal; this is the value
     * getLastFetchTimeStamp reports.
     */
    private var lastFetchTimeStampOptional: Optional<DateTime> = Optional.empty()

    override fun loadPupilNotes(forced: Boolean) {
        // An unforced call is skipped while DashboardCacheDurationManager finds this presenter's
        // cache unexpired, judged from getLastFetchTimeStamp; forced calls always fetch.
        if (!forced && !DashboardCacheDurationManager.isCacheExpired(this)) {
            return
        }

        addDisposable(lvsRepository.getPupilNotes()
                .compose(schedulerProvider.singleTransformIoToUi<List<PupilNote>>())
                // A fetch dropped when the view detaches at pause leaves the cache stale, so the
                // load on resume fetches again.
                .doOnDispose { lastFetchTimeStampOptional = Optional.empty() }
                .subscribe({ notes ->
                    ifViewAttached {
                        it.setData(notes)
                        it.hideSpinner()
                    }
                    // Set once the notes came back; a fetch dropped at detach clears it instead, so
                    // the next resume fetches again.
                    lastFetchTimeStampOptional = Optional.of(DateTime.now())
                }, { error ->
                    ifViewAttached { it.showError(error) }
                    // Clearing after an error means the next unforced load fetches again instead
                    // of waiting out the cache.
                    lastFetchTimeStampOptional = Optional.empty()
                }))
    }

    override fun loadDetailsOfItem(pupilNote: PupilNote) {
        // Resolves the single class and pupil first, then looks up the note's item among the pupil's items
        val tree: Maybe<List<Item>> = lvsRepository.getClassTree()
                .filter { it.size == 1 }
                .map { it[0] }
                .flatMap { schoolClass ->
                    lvsRepository.getPupils(schoolClass.id)
                            .filter { it.pupils.size == 1 }
                            .map { response -> response.pupils[0] }
                            .flatMap { pupil -> lvsRepository.getItems(schoolClass.id, pupil.id, pupilNote.catID).toMaybe() }
                }
        // Matches by id among the pupil's items in the note's category. Zero or duplicate matches
        // also end empty, with no callback to the view.
        addDisposable(tree.flattenAsObservable { items -> items }
                .filter { it.id == pupilNote.id }
                .toList()
                .filter { it.size == 1 }
                .map { it[0] }
                .compose(schedulerProvider.maybeTransformIoToUi())
                .subscribe({ item ->
                    ifViewAttached { it.showDetailsOfItem(item) }
                }, { error ->
                    ifViewAttached { it.showError(error) }
                }))
    }

    /**
     * Exposed through CacheDurationAware so the cache manager can compare it against the allowed
     * duration.
     */
    override fun getLastFetchTimeStamp(): Optional<DateTime> {
        return lastFetchTimeStampOptional
    }

    private val currentSchoolYear: String
        get() {
            val now = DateTime()
            var startYear = now.year
            // School years start in September: month 10 of year N gives "N-(N+1)", while month 3
            // of year N is below 9, so startYear drops to N-1 and the result is "(N-1)-N".
            startYear = if (now.monthOfYear >= 9) startYear else startYear - 1
            val endYear = startYear + 1
            return "$startYear-$endYear"
        }

    companion object {
        private const val ITEMS = "items"
    }

}
