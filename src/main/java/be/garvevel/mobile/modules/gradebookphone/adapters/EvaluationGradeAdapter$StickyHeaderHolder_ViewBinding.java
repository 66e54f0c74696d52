/*
 * Connects the sticky class-name header holder to its single title TextView, found by R.id.title
 * under source, and nulls that field on unbind(). The target reference is cleared first, so
 * calling unbind() a second time throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationGradeAdapter$StickyHeaderHolder_ViewBinding implements Unbinder {
  public EvaluationGradeAdapter.StickyHeaderHolder target;

  @UiThread
  public EvaluationGradeAdapter$StickyHeaderHolder_ViewBinding(
      EvaluationGradeAdapter.StickyHeaderHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationGradeAdapter.StickyHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
