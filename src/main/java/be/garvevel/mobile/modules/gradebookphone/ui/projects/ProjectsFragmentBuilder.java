/*
 * Packs the five objects the projects fragment needs into an arguments Bundle, which the caller
 * attaches with setArguments before the fragment is shown.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

public final class ProjectsFragmentBuilder {
  public final Bundle mArguments = new Bundle();

  /**
   * The gradebook context, period and shared gradebook go in as Parcelables, and the init response
   * and project context go in as Serializables, each under its own key.
   */
  public ProjectsFragmentBuilder(@NonNull GradebookContext gradebookContext, @NonNull InitGradebookResponseObject initGradebookObject, @NonNull Period period, @NonNull ProjectContext projectContext, @NonNull SharedGradebook sharedGradebook) {
    mArguments.putParcelable("gradebookContext", gradebookContext);
    mArguments.putSerializable("initGradebookObject", initGradebookObject);
    mArguments.putParcelable("period", period);
    mArguments.putSerializable("projectContext", projectContext);
    mArguments.putParcelable("sharedGradebook", sharedGradebook);
  }
}
