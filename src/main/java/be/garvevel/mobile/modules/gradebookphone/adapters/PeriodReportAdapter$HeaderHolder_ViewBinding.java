/*
 * Connects a PeriodReportAdapter.HeaderHolder to the grey section header row. ButterKnife.bind in
 * the header holder's constructor reaches this constructor, which looks up the title TextView by
 * id; unbind clears it.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeriodReportAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public PeriodReportAdapter.HeaderHolder target;

  @UiThread
  public PeriodReportAdapter$HeaderHolder_ViewBinding(PeriodReportAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodReportAdapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
