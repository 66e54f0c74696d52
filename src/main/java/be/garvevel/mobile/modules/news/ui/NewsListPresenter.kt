/*
 * Shows loading on the attached view, fetches the chosen news list from the repository through the
 * scheduler transformer, then hands the list to the view and switches it to content or empty.
 */
package be.garvevel.mobile.modules.news.ui

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.modules.news.models.NewsType
import be.garvevel.mobile.services.interfaces.NewsRepository
import javax.inject.Inject

class NewsListPresenter @Inject constructor(
    private val mNewsRepository: NewsRepository,
    private val mSchedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<NewsListContract.View>(), NewsListContract.Presenter {

    /**
     * Loads the news of one kind (all, school, group, class or course); an empty result shows the
     * empty view.
     */
    override fun loadNewsItems(pullToRefresh: Boolean, type: NewsType?) {
        // ifViewAttached does nothing when no view is attached, so a view that detaches
        // mid-request is skipped rather than called.
        ifViewAttached { v -> v.showLoading(pullToRefresh) }
        // A null type is treated as all.
        addDisposable(mNewsRepository.getNewsList(type ?: NewsType.all)
            .compose(mSchedulerProvider.singleTransformIoToUi())
            .subscribe({ news ->
                ifViewAttached { v ->
                    v.setData(news)
                    // setData runs first, so even an empty list reaches the view before showEmpty
                    // is called.
                    if (news.isEmpty()) v.showEmpty() else v.showContent()
                }
            }, { e -> ifViewAttached { v -> v.showError(e, pullToRefresh) } }))
    }
}
