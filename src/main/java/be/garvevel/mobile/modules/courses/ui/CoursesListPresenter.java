/*
 * Loads the child items of a course folder for the courses list view. loadItems first puts the
 * view into a loading state, then asks CoursesRepository for the parent's items and runs the
 * request through the scheduler provider's IO-to-UI transformer. The result is reported as data
 * followed by a content or empty state, or as a web-service failure carrying the status code taken
 * from the throwable. The subscription goes through addDisposable so the base presenter can
 * dispose of it.
 */
package be.garvevel.mobile.modules.courses.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class CoursesListPresenter extends RxMvpBasePresenter<CoursesListContract.View> implements CoursesListContract.Presenter {

    public CoursesRepository coursesService;
    public SchedulerProvider schedulerProvider;

    @Inject
    public CoursesListPresenter(CoursesRepository coursesService, SchedulerProvider schedulerProvider) {
        this.coursesService = coursesService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadItems(boolean pullToRefresh, Item parent, boolean forUpload) {
        // Called without an attachment check, so loadItems expects an attached view when it
        // starts.
        getView().showLoading(pullToRefresh);

        addDisposable(coursesService.findAll(parent, forUpload)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<List<Item>>() {
            @Override
            public void accept(List<Item> items) throws Exception {
                // The view may detach while the request runs, and results are dropped in that
                // case.
                if (isViewAttached()) {
                    getView().setData(items);
                    // setData runs even for an empty list, so old rows are cleared before the
                    // empty state shows.
                    if (items.isEmpty()) {
                        getView().showEmpty();
                    } else {
                        getView().showContent();

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    // The status code extracted from the throwable decides what failure the view
                    // shows.
                    getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                }
            }
        }));
    }
}
