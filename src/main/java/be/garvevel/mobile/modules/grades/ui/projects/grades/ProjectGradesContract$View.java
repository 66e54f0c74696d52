package be.garvevel.mobile.modules.grades.ui.projects.grades;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.grades.ProjectGrade;

import java.util.List;

/**
 * Load, content, error and empty view whose content is a list of project grades.
 */
public interface ProjectGradesContract$View extends MvpLceeView<List<ProjectGrade>> {
}
