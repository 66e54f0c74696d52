/*
 * Binds the title text of a sticky course header to its holder by id and releases it on unbind,
 * which may run only once per binding.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvaluationAdapter$StickyHeaderHolder_ViewBinding implements Unbinder {
  public EvaluationAdapter.StickyHeaderHolder target;

  @UiThread
  public EvaluationAdapter$StickyHeaderHolder_ViewBinding(EvaluationAdapter.StickyHeaderHolder target,
      View source) {
    this.target = target;

    // The archive row uses the same title id, but each binding searches only its own inflated
    // view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.StickyHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
