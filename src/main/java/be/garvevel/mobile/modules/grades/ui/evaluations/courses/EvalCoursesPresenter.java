/*
 * Loads evaluation courses from the grades repository on an IO scheduler and delivers them to the
 * view on the UI thread. A forced load that GradesDataHelper judges still recent is replaced by a
 * simulated request that only stops the refresh. Every subscription is registered with
 * addDisposable. View calls inside callbacks are guarded by isViewAttached, because results can
 * arrive after the view is gone.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EvalCoursesPresenter extends RxMvpBasePresenter<EvalCoursesContract$View> implements EvalCoursesContract$Presenter {

    public final GradesRepository mGradesService;
    public final SchedulerProvider schedulerProvider;
    /**
     * Time of the last real request; null until the first one, and set before each repository
     * call, not on success.
     */
    public Date lastRequestTimePeriods = null;

    @Inject
    public EvalCoursesPresenter(GradesRepository mGradesService, SchedulerProvider schedulerProvider) {
        this.mGradesService = mGradesService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadCourses(final boolean forceLoad, int pupilID, int periodID, int selectedYearID) {
        // showLoading receives forceLoad as its pull-to-refresh flag before either branch runs.
        getView().showLoading(forceLoad);
        // Both conditions must hold to skip the network. An unforced load always fetches, and a
        // forced one fetches only when loadNewData returns false for the stored time.
        if (forceLoad && GradesDataHelper.loadNewData(lastRequestTimePeriods)) {
            // Data is still recent: only simulate a refresh
            addDisposable(GradesDataHelper.fakeRequest(schedulerProvider).subscribe(new Consumer<Long>() {
                @Override public void accept(Long aLong) throws Exception {
                    if (isViewAttached()) {
                        getView().stopRefresh();
                    }
                }
            }));
            return;
        } else {
            // The time is stamped when the request starts, so a request that later fails still
            // sets the time the next forced refresh is checked against.
            lastRequestTimePeriods = new Date();
        }

        addDisposable(mGradesService.evaluationGrades(pupilID, periodID, selectedYearID)
            .compose(schedulerProvider.<List<GradesCourse>>singleTransformIoToUi())
            .subscribe(new Consumer<List<GradesCourse>>() {
                @Override public void accept(List<GradesCourse> gradesCourses) throws Exception {
                    if (isViewAttached()) {
                        getView().setData(gradesCourses);
                        // setData runs before the state switch even for an empty list, so the
                        // adapter is cleared before the empty view shows.
                        if (gradesCourses.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showContent();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        // The failure is logged first; then the view receives the status code that
                        // OkHttpUtils derives from the throwable.
                        getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                    }
                }
            }));
    }

    @Override public void openCourse(GradesCourse course) {
        // Hands the course straight back to the view, whose showCourse picks the listener or
        // activity route.
        getView().showCourse(course);
    }
}
