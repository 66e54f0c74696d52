/*
 * Loads all helpdesk filters from the repository and reports them to the attached view.
 * loadHelpdeskFilters subscribes through the scheduler provider's transformer and routes the
 * result to onFiltersLoaded and any error to onFiltersLoadFailed. The subscription is registered
 * with addDisposable.
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HelpdeskFilterPresenter extends RxMvpBasePresenter<HelpdeskFilterContract.View> implements HelpdeskFilterContract.Presenter {
    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskFilterPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    private void onFiltersLoaded(List list) {
        // The view may have detached while the request ran, and in that case the result is
        // dropped.
        if (isViewAttached()) {
            ((HelpdeskFilterContract.View) getView()).setData(list);
            // setData comes first, then the list picks the state: an empty list shows the empty
            // view, and any other list shows the content.
            if (list.isEmpty()) {
                getView().showEmpty();
            } else {
                getView().showContent();
            }
        }
    }

    private void onFiltersLoadFailed(Throwable th) {
        // The error is logged even without a view; an attached view then gets the HTTP status code
        // taken from the throwable.
        Timber.Forest.e(th);
        if (isViewAttached()) {
            getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(th));
        }
    }

    @Override
    public void loadHelpdeskFilters(boolean z) {
        addDisposable(this.smscRepository.findAllFilters().compose(this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                onFiltersLoaded((List) obj);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                onFiltersLoadFailed((Throwable) obj);
            }
        }));
    }
}
