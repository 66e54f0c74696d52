/*
 * A presenter that loads the teachers from TeacherRepository and stores the list or grid choice in
 * SharedPreferencesManager. attachView pushes the stored mode at once, so the view has a layout
 * manager before data arrives. Loads go through the scheduler transformer, so results reach the
 * view on the UI thread. Every callback checks isViewAttached, because a request can finish after
 * the view is gone.
 */
package be.garvevel.mobile.modules.myteachers;

import javax.inject.Inject;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.ViewMode;
import be.garvevel.mobile.services.interfaces.TeacherRepository;

/**
 * Loads the teachers and keeps the chosen view mode (list or grid) per account.
 */
public class MyTeachersPresenter extends RxMvpBasePresenter<MyTeachersContract.View>
        implements MyTeachersContract.Presenter {

    private final TeacherRepository teacherRepository;
    private final SchedulerProvider schedulerProvider;
    private final SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public MyTeachersPresenter(TeacherRepository teacherRepository, SchedulerProvider schedulerProvider,
                               SharedPreferencesManager sharedPreferencesManager) {
        this.teacherRepository = teacherRepository;
        this.schedulerProvider = schedulerProvider;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void attachView(MyTeachersContract.View view) {
        super.attachView(view);
        // The stored mode is applied on every attach, so a recreated view returns to the user's
        // last choice.
        view.setViewMode(sharedPreferencesManager.getViewModeMyTeachers());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // Each subscription goes to addDisposable, so the base presenter keeps track of it.
        addDisposable(teacherRepository.getPeople()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(people -> {
                    if (isViewAttached()) {
                        getView().setData(people);
                        getView().showContent();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError(error);
                    }
                }));
    }

    @Override
    public void changeViewMode(ViewMode viewMode) {
        // The choice is stored even with no view attached; the next attachView then applies it.
        sharedPreferencesManager.setViewModeMyTeachers(viewMode);
        if (isViewAttached()) {
            getView().setViewMode(viewMode);
        }
    }
}
