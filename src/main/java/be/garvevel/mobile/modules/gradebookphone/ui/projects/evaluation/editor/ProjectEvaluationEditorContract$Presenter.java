package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import org.joda.time.DateTime;

/**
 * Edits one project evaluation (a new one when the project is null): its title, short title,
 * date, maximum, count and publishing; saves or deletes it on the server.
 */
public interface ProjectEvaluationEditorContract$Presenter extends MvpPresenter<ProjectEvaluationEditorContract$View> {

    void init(ProjectContext projectContext, Period period, Template template, GradebookConfig gradebookConfig, Project project);

    void dateClicked();

    void dateSelected(int year, int month, int day);

    void publishDateClicked();

    void publishDateSelected(DateTime dateTime);

    void save(String title, String shortTitle, String max, boolean inCount, boolean isPublic, boolean typeGrades);

    void deleteClicked();

    void delete();
}
