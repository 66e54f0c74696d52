/*
 * Looks up the period container of the list's top header row by id, stores it on the holder, and
 * clears that field on unbind. A second unbind throws.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public EvaluationAdapter.HeaderHolder target;

  @UiThread
  public EvaluationAdapter$HeaderHolder_ViewBinding(EvaluationAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.period = Utils.findRequiredViewAsType(source, R.id.linear_period, "field 'period'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its field is cleared, so any later call fails fast.
    this.target = null;

    target.period = null;
  }
}
