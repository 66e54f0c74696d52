/*
 * Fills the view fields of a grade row holder by looking up each required child view by id and
 * type, and clears them again on unbind. The constructor runs once per holder, through the
 * ButterKnife.bind call in the holder's constructor, and is marked for the UI thread. After it
 * runs, the holder's eleven fields point into the inflated row. unbind may run only once per
 * binding: a second call finds the target already null and throws.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradesGradeRecyclerAdapter$GradeViewHolder_ViewBinding implements Unbinder {
   /**
    * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
    * detected.
    */
   public GradesGradeRecyclerAdapter.GradeViewHolder target;

   @UiThread
   public GradesGradeRecyclerAdapter$GradeViewHolder_ViewBinding(GradesGradeRecyclerAdapter.GradeViewHolder target, View view) {
      this.target = target;
      // Each lookup throws, naming the field, if the row layout lacks the id or the view there has
      // another type. The listitem layout and these ids must stay in step.
      target.chart = Utils.findRequiredViewAsType(view, R.id.custom_progressBar, "field 'chart'", CircularProgressBar.class);
      target.resultFull = Utils.findRequiredViewAsType(view, R.id.grade_item_result_full, "field 'resultFull'", TextView.class);
      target.resultPercentage = Utils.findRequiredViewAsType(view, R.id.grade_item_result_percentage, "field 'resultPercentage'", TextView.class);
      target.resultIcon = Utils.findRequiredViewAsType(view, R.id.grade_item_result_icon, "field 'resultIcon'", ImageView.class);
      target.title = Utils.findRequiredViewAsType(view, R.id.grade_item_title, "field 'title'", TextView.class);
      target.options = Utils.findRequiredViewAsType(view, R.id.grade_item_options, "field 'options'", TextView.class);
      target.comment = Utils.findRequiredViewAsType(view, R.id.grade_item_comment, "field 'comment'", TextView.class);
      target.date = Utils.findRequiredViewAsType(view, R.id.grade_item_date, "field 'date'", TextView.class);
      target.classAverage = Utils.findRequiredViewAsType(view, R.id.grade_item_class_average, "field 'classAverage'", TextView.class);
      target.median = Utils.findRequiredViewAsType(view, R.id.grade_item_median, "field 'median'", TextView.class);
      target.description = Utils.findRequiredViewAsType(view, R.id.grade_item_description, "field 'description'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // The target is copied to a local first, so the holder's fields can still be cleared after
      // this.target is reset to null.
      GradesGradeRecyclerAdapter.GradeViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the field first makes any later unbind call throw. Nulling the holder's fields
         // then drops its references to the row's views.
         this.target = null;
         target.chart = null;
         target.resultFull = null;
         target.resultPercentage = null;
         target.resultIcon = null;
         target.title = null;
         target.options = null;
         target.comment = null;
         target.date = null;
         target.classAverage = null;
         target.median = null;
         target.description = null;
      }
   }
}
