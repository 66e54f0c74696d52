/*
 * Declares what the projects screen asks of its presenter: taking the screen's context objects,
 * loading the template-grouped project list, opening a project or the period, and starting a new
 * evaluation, with or without a chosen template.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ProjectsContract$Presenter extends MvpPresenter<ProjectsContract$View> {

    void init(ProjectContext projectContext, GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject mInitGradebookObject, Period period);

    void loadProjects();

    /**
     * Reloads the list; the flags and id describe a project that was just saved or deleted, so the
     * reloaded copy of that project can be found again afterwards.
     */
    void loadProjects(boolean create, boolean deleted, Long projectId, boolean newProject);

    void loadProject(Project project);

    void addNewEvaluation();

    void addNewEvaluation(Template template);

    void loadPeriod();

    boolean isPeriodOpen();
}
