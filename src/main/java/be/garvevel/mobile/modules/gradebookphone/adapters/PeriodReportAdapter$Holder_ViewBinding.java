/*
 * Connects a PeriodReportAdapter.Holder to its row views. Through ButterKnife.bind in the holder's
 * constructor, it stores the icon and lock ImageViews and the title and date TextViews found by
 * id. unbind nulls all four along with its own target.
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

public class PeriodReportAdapter$Holder_ViewBinding implements Unbinder {
  public PeriodReportAdapter.Holder target;

  @UiThread
  public PeriodReportAdapter$Holder_ViewBinding(PeriodReportAdapter.Holder target, View source) {
    this.target = target;

    // icon and lock must be ImageViews. A layout that uses another view type for either id makes
    // this throw.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodReportAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.lock = null;
    target.title = null;
    target.date = null;
  }
}
