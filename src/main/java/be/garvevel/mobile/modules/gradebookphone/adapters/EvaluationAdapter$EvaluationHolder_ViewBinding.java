/*
 * Connects the five views of an evaluation row (title, date, maximum, counted check and visibility
 * eye) to the holder fields by id, and nulls them on unbind. Unbinding works once only: the target
 * reference is dropped first, so a repeat call throws instead of touching the holder twice.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationAdapter$EvaluationHolder_ViewBinding implements Unbinder {
  public EvaluationAdapter.EvaluationHolder target;

  @UiThread
  public EvaluationAdapter$EvaluationHolder_ViewBinding(EvaluationAdapter.EvaluationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or holds another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_date, "field 'date'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_max, "field 'max'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_check, "field 'check'", ImageView.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.gradebook_evaluation_eye, "field 'eye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.EvaluationHolder target = this.target;
    // A second call ends here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.max = null;
    target.check = null;
    target.eye = null;
  }
}
