/*
 * View contract for a list of courses with loading, content and empty states, plus showing one
 * course and ending a pull-to-refresh.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.grades.GradesCourse;

import java.util.List;

public interface EvalCoursesContract$View extends MvpLceeView<List<GradesCourse>> {

    void showCourse(GradesCourse course);

    void stopRefresh();
}
