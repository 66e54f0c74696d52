/*
 * Packs every value the evaluation dialog needs into one Bundle under fixed string keys. The
 * evaluation, lists and map go in as Serializable and the context and period as Parcelable, so
 * these types must support that form.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the argument bundle that FragmentArgs.inject reads in EvaluationDialogFragment.
 */
public final class EvaluationDialogFragmentBuilder {
  public final Bundle mArguments;

  /**
   * Every argument except newEvaluation and teacherId is marked non-null; each value is written
   * under the key named after its parameter.
   */
  public EvaluationDialogFragmentBuilder(@NonNull Evaluation evaluation, @NonNull GradebookContext gradebookContext,
      @NonNull ArrayList<Column> listColumns, @NonNull ArrayList<Course> listCourses,
      @NonNull Map<Long, List<Component>> mapPosComps, boolean newEvaluation, @NonNull Period period, long teacherId) {
    mArguments = new Bundle();
    mArguments.putSerializable("evaluation", evaluation);
    mArguments.putParcelable("gradebookContext", gradebookContext);
    mArguments.putSerializable("listColumns", listColumns);
    mArguments.putSerializable("listCourses", listCourses);
    // Copied into a HashMap because the Bundle needs a Serializable value and an arbitrary Map
    // need not be one. Later changes to the caller's map itself do not reach the bundle.
    mArguments.putSerializable("mapPosComps", new HashMap<>(mapPosComps));
    mArguments.putBoolean("newEvaluation", newEvaluation);
    mArguments.putParcelable("period", period);
    mArguments.putLong("teacherId", teacherId);
  }
}
