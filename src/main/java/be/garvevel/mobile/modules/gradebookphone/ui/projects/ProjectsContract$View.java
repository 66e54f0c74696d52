/*
 * Declares what the presenter may tell the projects screen to do beyond its loading, content,
 * error and empty states: open a project, offer a choice of templates, open the editor for a new
 * evaluation, or show the period.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;

import java.util.List;

public interface ProjectsContract$View extends MvpLceeView<List<Project>> {

    void showProject(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Project project);

    /**
     * The shown presenter calls this only when more than one template is loaded.
     */
    void showTemplatePicker(List<Template> templates);

    void showNewEvaluationEditor(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, GradebookConfig config);

    void showPeriod(Period period);
}
