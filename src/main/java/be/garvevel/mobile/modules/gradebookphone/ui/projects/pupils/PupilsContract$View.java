/*
 * Callbacks the pupils presenter drives: besides the list states inherited from MvpLceeView, it
 * opens the grades screen for a pupil or the project screen.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's pupil list; it opens a pupil's grades or the project's editor.
 */
public interface PupilsContract$View extends MvpLceeView<List<Pupil>> {

    /**
     * Receives everything the grades screen needs at once: the fetched gradebook settings, the
     * last-used filter or null when none applies, and the template's categories as an ArrayList so
     * they can go into an intent.
     */
    void showGrades(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Pupil pupil, GradebookConfig gradebookConfig, TemplateFilter currentFilter, ArrayList<Category> categories, Project project);

    void showProject(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Project project);
}
