/*
 * Fills and clears the icon and text views of a period or report row holder. The constructor looks
 * up R.id.icon as an ImageView and R.id.text as a TextView, and throws if either is missing or
 * mistyped. unbind nulls both fields and throws if the binding was already cleared.
 */
package be.garvevel.mobile.modules.grades.adapters;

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
   public PeriodReportAdapter$Holder_ViewBinding(PeriodReportAdapter.Holder target, View view) {
      this.target = target;
      // These ids must exist in the row layout the adapter inflates for each entry.
      target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
      target.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PeriodReportAdapter.Holder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.icon = null;
         target.text = null;
      }
   }
}
