/*
 * Declares what the project course presenter can ask of its view beyond load, content, empty and
 * error: open a chosen course and stop the refresh spinner.
 */
package be.garvevel.mobile.modules.grades.ui.projects.courses;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.grades.Course;

import java.util.List;

/**
 * Load/content/empty/error view for the project courses, grouped by template, with a hook to end
 * pull-to-refresh.
 */
public interface ProjectCoursesContract$View extends MvpLceeView<List<Course>> {

    void showCourse(Course course);

    /**
     * Called when a forced refresh is answered without a real request, so no setData follows.
     */
    void stopRefresh();
}
