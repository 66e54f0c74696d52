/*
 * Declares the two calls the project course view makes on its presenter, with the view type fixed
 * to ProjectCoursesContract$View.
 */
package be.garvevel.mobile.modules.grades.ui.projects.courses;

import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Period;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Loads the project courses of one period for a pupil, and routes course taps back to the view.
 */
public interface ProjectCoursesContract$Presenter extends MvpPresenter<ProjectCoursesContract$View> {

    /**
     * iconSize is the pixel size of the project grade icons, as getIconSize gives it.
     */
    void loadCourses(boolean forceLoad, int pupilID, Period period, int iconSize);

    /**
     * In ProjectCoursesPresenter this fetches nothing; it only forwards the course to the attached
     * view's showCourse.
     */
    void openCourse(Course course);
}
