/*
 * Collects the inputs for a ProjectGradeFragment into an argument Bundle. The activity passes
 * mArguments to setArguments on a new fragment before showing it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProjectGradeFragmentBuilder {
    /**
     * Filled completely in the constructor; the caller reads the field directly.
     */
    public final Bundle mArguments = new Bundle();

    /**
     * Each value is stored under a fixed key. projectContext and rubricsMap go in as Serializable,
     * categories as a Parcelable list, courseName as a String and the rest as Parcelable. Code
     * reading them back must use the same key and the matching Bundle getter.
     */
    public ProjectGradeFragmentBuilder(@NonNull ArrayList<Category> categories, @NonNull String courseName, @NonNull TemplateFilter currentFilter, @NonNull GradebookConfig gradebookConfig, @NonNull Period period, @NonNull Project project, @NonNull ProjectContext projectContext, @NonNull ProjectGrade projectGrade, @NonNull Pupil pupil, @NonNull HashMap<String, String> rubricsMap, @NonNull SharedGradebook sharedGradebook, @NonNull Template template) {
        this.mArguments.putParcelableArrayList("categories", categories);
        this.mArguments.putString("courseName", courseName);
        this.mArguments.putParcelable("currentFilter", currentFilter);
        this.mArguments.putParcelable("gradebookConfig", gradebookConfig);
        this.mArguments.putParcelable("period", period);
        this.mArguments.putParcelable("project", project);
        this.mArguments.putSerializable("projectContext", projectContext);
        this.mArguments.putParcelable("projectGrade", projectGrade);
        this.mArguments.putParcelable("pupil", pupil);
        this.mArguments.putSerializable("rubricsMap", rubricsMap);
        this.mArguments.putParcelable("sharedGradebook", sharedGradebook);
        this.mArguments.putParcelable("template", template);
    }
}
