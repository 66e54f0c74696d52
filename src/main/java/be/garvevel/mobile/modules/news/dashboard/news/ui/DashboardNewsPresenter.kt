package be.garvevel.mobile.modules.news.dashboard.news.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.modules.dashboard.CacheDurationAware
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager
import be.garvevel.mobile.services.interfaces.NewsRepository
import com.annimon.stream.Optional
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Caches the last successful fetch time so repeated visibility and resume events do not refetch
 * within the dashboard cache duration.
 */
class DashboardNewsPresenter @Inject constructor(val newsRepository: NewsRepository, private val schedulerProvider: SchedulerProvider) :
    RxMvpBasePresenter<DashboardNewsContract.View>(), DashboardNewsContract.Presenter, CacheDurationAware {
    private var lastFetchTimeStampOptional: Optional<DateTime> = Optional.empty()
    override fun getLastFetchTimeStamp(): Optional<DateTime> = lastFetchTimeStampOptional

    override fun loadNews(pullToRefresh: Boolean) {
        // Without a forced refresh, reuse the cached data until it expires
        if (!pullToRefresh && !DashboardCacheDurationManager.isCacheExpired(this)) {
            return
        }

        val disposable = newsRepository
            .recentNews
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe({ data ->
                ifViewAttached {
                    it.setData(data)
                    if (data.isEmpty()) it.showEmpty() else it.showContent()
                }
                // Stamped for the view that got the news; detachView clears it with that view.
                lastFetchTimeStampOptional = Optional.of(DateTime.now())
            }, { e ->
                ifViewAttached { it.showError(e, false) }
                // Clearing the timestamp lets the next non-forced load retry instead of waiting
                // for expiry.
                lastFetchTimeStampOptional = Optional.empty()
            })

        // Tracked so the subscription is disposed with the presenter.
        addDisposable(disposable)
    }

    /**
     * The view detaches when it is destroyed, and the presenter outlives it (a rotation gives the
     * new view this presenter): the next view starts without news, so its first load must fetch.
     */
    override fun detachView() {
        super.detachView()
        lastFetchTimeStampOptional = Optional.empty()
    }
}
