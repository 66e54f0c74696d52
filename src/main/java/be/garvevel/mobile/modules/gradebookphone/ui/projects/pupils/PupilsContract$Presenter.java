/*
 * Contract between the pupils screen and its presenter; the view calls these methods and gets its
 * results back through PupilsContract$View.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils;

import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * The pupils of one project with their presence on the project's date; a pupil opens their
 * category grades, the project header opens the project itself. init must run first.
 */
public interface PupilsContract$Presenter extends MvpPresenter<PupilsContract$View> {

    /**
     * Stores the five values that loadPupils, loadGrades and loadProject later query with or pass
     * on.
     */
    void init(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Project project);

    void loadPupils(boolean pullToRefresh);

    /**
     * Fetches the template's gradebook settings and criteria, then opens the pupil's grades.
     */
    void loadGrades(Pupil pupil);

    /**
     * The project opened is the argument, not the one given to init.
     */
    void loadProject(Project project);
}
