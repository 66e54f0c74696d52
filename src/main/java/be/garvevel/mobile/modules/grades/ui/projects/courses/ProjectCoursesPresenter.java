/*
 * Loads one period's project courses for a pupil from GradesRepository on the IO scheduler and
 * reports the result to the attached view as content, empty, or a web service failure with its
 * status code. A forced load may be replaced by a simulated one when GradesDataHelper.loadNewData
 * returns true for the time of the last real request. getIconSize is static and is called by the
 * view before loadCourses to pick the size sent with the request.
 */
package be.garvevel.mobile.modules.grades.ui.projects.courses;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.utils.WSResponseProjects;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fetches a period's project courses (each course carrying its template's title) and throttles
 * forced refreshes by the time of the last real request, as the evaluation courses do.
 */
public class ProjectCoursesPresenter extends RxMvpBasePresenter<ProjectCoursesContract$View> implements ProjectCoursesContract$Presenter {

    /**
     * The icon sizes the projects request can ask for, smallest first.
     */
    private static final int[] ICON_SIZES = {16, 24, 32, 48, 64, 128};

    public final GradesRepository mGradesService;
    public final SchedulerProvider schedulerProvider;
    /**
     * Null until the first real request; it is set just before each network call.
     */
    public Date lastRequestTimeProjects = null;

    @Inject
    public ProjectCoursesPresenter(GradesRepository mGradesService, SchedulerProvider schedulerProvider) {
        this.mGradesService = mGradesService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The smallest served icon size that is at least the given pixel size; the largest one above
     * that.
     */
    public static int getIconSize(int pixels) {
        // Worked examples: 36 skips 16, 24 and 32 and returns 48; exactly 24 returns 24; 200
        // passes every entry and falls back to 128; 0 or less returns 16.
        for (int size : ICON_SIZES) {
            if (size >= pixels) {
                return size;
            }
        }
        return ICON_SIZES[ICON_SIZES.length - 1];
    }

    @Override
    public void loadCourses(final boolean forceLoad, int pupilID, Period period, int iconSize) {
        if (isViewAttached()) {
            getView().showLoading(forceLoad);
        }
        // A non-forced load never takes this branch, so the first load always sends a request.
        if (forceLoad && GradesDataHelper.loadNewData(lastRequestTimeProjects)) {
            // Data is still recent: only simulate a refresh
            addDisposable(GradesDataHelper.fakeRequest(schedulerProvider).subscribe(done -> {
                if (isViewAttached()) {
                    getView().stopRefresh();
                }
            }));
            return;
        }
        // Recorded before the request, so a request that later fails still counts as the last one.
        lastRequestTimeProjects = new Date();

        // The class and period ids are sent as strings built by concatenation; the pupil id and
        // icon size go as ints.
        addDisposable(mGradesService.getProjects("" + period.getClassId(), "" + period.getPeriodId(), pupilID, iconSize)
                .compose(schedulerProvider.<WSResponseProjects>singleTransformIoToUi())
                .subscribe(response -> {
                    List<Course> courses = response.getCourses();
                    if (isViewAttached()) {
                        // setData runs even for an empty list, so the old rows are cleared before
                        // the empty state is shown.
                        getView().setData(courses);
                        if (courses.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showContent();
                        }
                    }
                }, throwable -> {
                    // Errors are logged and shown with the status code taken from the throwable
                    // instead of going to newErrorMessageHandler.
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                    }
                }));
    }

    @Override
    public void openCourse(Course course) {
        if (isViewAttached()) {
            getView().showCourse(course);
        }
    }
}
