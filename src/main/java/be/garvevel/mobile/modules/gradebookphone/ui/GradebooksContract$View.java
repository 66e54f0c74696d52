/*
 * Declares what the phone gradebook list must be able to show for its presenter: the loaded
 * entries through the inherited view type, a webservice failure by status code, a no-courses
 * notice, a course picker, and the periods screen for an own or a shared gradebook.
 */
package be.garvevel.mobile.modules.gradebookphone.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.util.List;

/**
 * The phone gradebook list: models, groups, classes and shared gradebooks; opening one leads to
 * its periods.
 */
public interface GradebooksContract$View extends MvpLceeView<List<GradebookAdapter.IGradebook>> {

    void showWebserviceFailure(int statusCode);

    void showNoCoursesFoundMessage();

    void showCoursesPicker(List<Course> courses);

    void showGradebook(String title, GradebookContext gradebookContext, List<Course> courses, List<GradebookAdapter.IGradebook> gradebooks);

    /**
     * Unlike showGradebook, this also carries the chosen shared gradebook and the list of its
     * sibling shared gradebooks.
     */
    void showSharedGradebook(String title, SharedGradebook sharedGradebook, GradebookContext gradebookContext, List<Course> courses, List<SharedGradebook> sharedGradebooks);
}
