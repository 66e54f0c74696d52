/*
 * Presenter contract for the evaluation courses screen: load a pupil's courses for a period and
 * year, optionally forced, and open a chosen course.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import be.garvevel.mobile.model.grades.GradesCourse;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface EvalCoursesContract$Presenter extends MvpPresenter<EvalCoursesContract$View> {
    void loadCourses(boolean forceLoad, int pupilID, int periodID, int selectedYearID);

    void openCourse(GradesCourse course);
}
