/*
 * Fills and clears the single title text view of the header holder used by the period and report
 * list. The constructor looks up R.id.title as a TextView and throws if it is missing or of
 * another type. unbind nulls the field and throws when called a second time.
 */
package be.garvevel.mobile.modules.grades.adapters;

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
   public PeriodReportAdapter$HeaderHolder_ViewBinding(PeriodReportAdapter.HeaderHolder target, View view) {
      this.target = target;
      target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PeriodReportAdapter.HeaderHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // After this, the holder no longer references the header's title view.
         target.title = null;
      }
   }
}
