/*
 * Looks up the two views by id and stores them in the target's fields; unbind clears them.
 */
package be.garvevel.mobile.modules.gradebook.extracodes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExtraCodesView_ViewBinding implements Unbinder {
  public ExtraCodesView target;

  @UiThread
  public ExtraCodesView_ViewBinding(ExtraCodesView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, so the layout must hold both
    // ids.
    target.extraCodes = Utils.findRequiredView(source, R.id.extra_codes, "field 'extraCodes'");
    target.linearMetaOptions = Utils.findRequiredViewAsType(source, R.id.linear_extra_codes,
        "field 'linearMetaOptions'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    ExtraCodesView target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraCodes = null;
    target.linearMetaOptions = null;
  }
}
