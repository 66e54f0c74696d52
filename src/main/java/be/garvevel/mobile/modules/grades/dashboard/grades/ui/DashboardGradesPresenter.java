/*
 * Loads the user's recent grades for the dashboard and pushes them to the attached view. A plain
 * load returns early unless DashboardCacheDurationManager reports the cache as expired, using this
 * presenter as the CacheDurationAware source of the last fetch time. A pull-to-refresh shortly
 * after a fetch can be answered by GradesDataHelper.fakeRequest, which only stops the spinner.
 * Otherwise the repository is queried on the IO scheduler and the result is delivered on the UI
 * scheduler. Success stamps the fetch time, while failure and detachView clear it.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.modules.dashboard.CacheDurationAware;
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.annimon.stream.Optional;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DashboardGradesPresenter extends RxMvpBasePresenter<DashboardGradesContract$View> implements DashboardGradesContract$Presenter, CacheDurationAware {

    /**
     * Empty until the first successful fetch; this is the value that getLastFetchTimeStamp reports
     * to the cache check.
     */
    public Optional<DateTime> lastFetchTimeStampOptional = Optional.empty();
    public GradesRepository gradesService;
    public SchedulerProvider schedulerProvider;

    @Inject
    public DashboardGradesPresenter(GradesRepository gradesService, SchedulerProvider schedulerProvider) {
        this.gradesService = gradesService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Optional<DateTime> getLastFetchTimeStamp() {
        return lastFetchTimeStampOptional;
    }

    @Override
    public void loadGrades(boolean pullToRefresh) {
        // A refresh is never blocked by the cache; only plain loads return early here.
        if (!pullToRefresh && !DashboardCacheDurationManager.isCacheExpired(this)) {
            return;
        }

        // This branch needs a previous successful fetch: GradesDataHelper.loadNewData decides from
        // that fetch's date whether to answer with fakeRequest instead of a network call.
        if (pullToRefresh && lastFetchTimeStampOptional.isPresent() && GradesDataHelper.loadNewData(lastFetchTimeStampOptional.get().toDate())) {
            addDisposable(GradesDataHelper.fakeRequest(schedulerProvider)
                            .subscribe(responseUnused -> {
                                        // The view may have detached while the request was
                                        // running, so every callback checks before touching it.
                                        if (isViewAttached()) {
                                            getView().stopRefresh();
                                        }
                                    }
                            )
            );
            return;
        }

        // addDisposable keeps the subscription with the presenter so that it can be disposed with
        // it.
        addDisposable(gradesService.getRecentGrades()
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(
                                grades -> {
                                    if (isViewAttached()) {
                                        getView().setData(grades);
                                        // setData runs before the state switch, so an empty list
                                        // still reaches the adapter and clears any old rows.
                                        if (grades.isEmpty()) {
                                            getView().showEmpty();
                                        } else {
                                            getView().showContent();
                                        }
                                    }
                                    // Stamped for the view that got the grades; detachView clears
                                    // it with that view.
                                    lastFetchTimeStampOptional = Optional.of(DateTime.now());
                                },
                                throwable -> {
                                    if (isViewAttached()) {
                                        getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                                        getView().showEmpty();
                                    }
                                    // After a failure no fetch time is kept, so the cache check no
                                    // longer has a successful fetch to measure from.
                                    lastFetchTimeStampOptional = Optional.empty();
                                }
                        )
        );
    }

    /**
     * The view detaches when it is destroyed, and the presenter outlives it (a rotation gives the
     * new view this presenter): the next view starts without grades, so its first load must fetch.
     */
    @Override
    public void detachView() {
        super.detachView();
        lastFetchTimeStampOptional = Optional.empty();
    }
}
