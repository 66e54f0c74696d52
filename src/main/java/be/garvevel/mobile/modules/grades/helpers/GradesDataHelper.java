/*
 * Holds grades state shared across screens in a single enum instance: the selected course and the
 * project grade icons. Both stay null until they are set. Static members add bundle argument keys,
 * a one-second fake request and a check of how recent the last update is.
 */
package be.garvevel.mobile.modules.grades.helpers;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.ProjectGradeIcon;

import io.reactivex.Single;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public enum GradesDataHelper {

    INSTANCE;

    /**
     * Two minutes, which is 120000 ms.
     */
    public static final int REFRESH_LIMIT_MILLIS = 2 * 60 * 1000;

    // ArgBundle keys
    public static final String ARG_GRADES = "ARG_GRADES";

    public static final String ARG_PERIOD = "period";
    public static final String ARG_STUDENT_ID = "studentID";
    public static final String ARG_COURSE = "course";

    private Course course;

    private ProjectGradeIcon mProjectGradeIcons;

    /**
     * Emits a single value after one second, timed on the computation scheduler and delivered on
     * the UI scheduler.
     */
    public static Single<Long> fakeRequest(SchedulerProvider schedulerProvider) {
        return Single.timer(1, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Returns true only when the last update is less than two minutes old. For example, an update
     * 90 s ago gives 90000 < 120000, so true; one 3 minutes ago, or a null date, gives false.
     */
    public static boolean loadNewData(Date lastUpdate) {
        if (lastUpdate == null) {
            return false;
        }
        Date now = new Date();
        long elapsedMillis = now.getTime() - lastUpdate.getTime();
        return elapsedMillis < REFRESH_LIMIT_MILLIS;
    }


    public Course getCourse() {
        return course;
    }

    public ProjectGradeIcon getProjectGradeIcons() {
        return mProjectGradeIcons;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setProjectGradeIcons(ProjectGradeIcon projectGradeIcons) {
        this.mProjectGradeIcons = projectGradeIcons;
    }

}
