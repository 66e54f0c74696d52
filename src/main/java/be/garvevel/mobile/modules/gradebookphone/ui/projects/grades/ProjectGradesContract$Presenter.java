/*
 * Lists the calls the project grades screen makes on its presenter: loading grades with their full
 * gradebook context, choosing and listing template filters, opening a pupil's presences and
 * updating grades. getRubricsMap exposes rubric descriptions for the grade screen.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ProjectGradesContract$Presenter extends MvpPresenter<ProjectGradesContract$View> {
    HashMap<String, String> getRubricsMap();
    void loadFilterPicker();
    /**
     * forceRefresh tells the presenter whether to reload instead of reusing earlier results.
     */
    void loadGrades(boolean forceRefresh, ProjectContext context, Template template, Pupil pupil,
                    Project project, ArrayList<Category> categories, TemplateFilter filter,
                    GradebookConfig config);
    void loadPresences(Project project);
    void selectFilter(TemplateFilter filter);
    void updateGrades(List<ProjectGrade> grades);
}
