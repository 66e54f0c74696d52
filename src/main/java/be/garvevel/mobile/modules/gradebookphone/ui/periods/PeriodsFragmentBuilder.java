/*
 * Puts the courses, gradebook context, gradebooks and shared gradebook into the Bundle that
 * PeriodsActivity sets as the fragment's arguments. FragmentArgs.inject in the fragment's onCreate
 * then fills the @Arg fields from it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.util.ArrayList;

public final class PeriodsFragmentBuilder {
  /**
   * Exposed directly so the caller can pass it to setArguments; it is filled only in the
   * constructor.
   */
  public final Bundle mArguments = new Bundle();

  public PeriodsFragmentBuilder(@NonNull ArrayList<Course> courses,
      @NonNull GradebookContext gradebookContext,
      @NonNull ArrayList<GradebookAdapter.IGradebook> gradebooks,
      @NonNull SharedGradebook sharedGradebook) {
    mArguments.putSerializable("courses", courses);
    mArguments.putParcelable("gradebookContext", gradebookContext);
    mArguments.putSerializable("gradebooks", gradebooks);
    mArguments.putParcelable("sharedGradebook", sharedGradebook);
  }
}
