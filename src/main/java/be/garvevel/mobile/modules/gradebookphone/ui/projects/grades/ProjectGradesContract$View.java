/*
 * Lists what the project grades presenter can ask its view to do beyond the load, content, empty
 * and error states for a list of grades.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import java.util.List;

public interface ProjectGradesContract$View extends MvpLceeView<List<ProjectGrade>> {
    void showPresences(Pupil pupil, Project project);
    /**
     * activeFilter marks which of the given filters is selected.
     */
    void showFilterPicker(List<TemplateFilter> filters, TemplateFilter activeFilter);
}
