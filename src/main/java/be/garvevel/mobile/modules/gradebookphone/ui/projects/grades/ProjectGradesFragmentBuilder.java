/*
 * Packs the nine required arguments of the grades fragment into one Bundle under fixed string
 * keys. Categories go in as a parcelable list, the project context as a Serializable, and all
 * other values as Parcelables. The fragment reads its @Arg fields back through
 * FragmentArgs.inject, so these keys and value types must match what that injection expects.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import android.os.Bundle;

import androidx.annotation.NonNull;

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

public final class ProjectGradesFragmentBuilder {
    /**
     * Filled in full by the constructor; no setter adds or changes entries afterwards.
     */
    public final Bundle mArguments = new Bundle();

    public ProjectGradesFragmentBuilder(@NonNull ArrayList<Category> arrayList, @NonNull TemplateFilter templateFilter, @NonNull GradebookConfig gradebookConfig, @NonNull Period period, @NonNull Project project, @NonNull ProjectContext projectContext, @NonNull Pupil pupil, @NonNull SharedGradebook sharedGradebook, @NonNull Template template) {
        this.mArguments.putParcelableArrayList("categories", arrayList);
        this.mArguments.putParcelable("currentFilter", templateFilter);
        this.mArguments.putParcelable("gradebookConfig", gradebookConfig);
        this.mArguments.putParcelable("period", period);
        this.mArguments.putParcelable("project", project);
        // The one value stored as a Serializable, which matches the cast the fragment needs when
        // passing it on as a Parcelable.
        this.mArguments.putSerializable("projectContext", projectContext);
        this.mArguments.putParcelable("pupil", pupil);
        this.mArguments.putParcelable("sharedGradebook", sharedGradebook);
        this.mArguments.putParcelable("template", template);
    }

}
