/*
 * Defines what the grade fragment asks of its presenter. init receives the grade and its context,
 * and loadData fills the view. The select methods react to taps on ratings and meta options, while
 * delete and saveIfDataChanged change stored grades.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.List;

public interface ProjectGradeContract$Presenter extends MvpPresenter<ProjectGradeContract$View> {

    void delete(List<ProjectGrade> projectGrades);

    void init(
            ProjectGrade projectGrade,
            Project project,
            Template template,
            GradebookConfig gradebookConfig,
            Period period,
            ProjectContext projectContext,
            Pupil pupil,
            HashMap<String, String> rubricsMap
    );

    /**
     * The fragment uses this to enable or lock its inputs, the save menu item and the delete icon.
     */
    boolean isPeriodOpen();

    void loadData();

    /**
     * The fragment passes the host's selected grades, the comment text and the calculator result,
     * which may be null. It navigates or finishes only when this returns true.
     */
    boolean saveIfDataChanged(List<ProjectGrade> projectGrades, String comment, Double result);

    void selectMetaOption(MetaOption metaOption);

    void selectRating(Rating rating);
}
