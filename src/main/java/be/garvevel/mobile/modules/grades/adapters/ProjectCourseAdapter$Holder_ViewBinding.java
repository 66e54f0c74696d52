/*
 * Fills and clears the icon and label views of a course row holder. The constructor looks up
 * R.id.course_item_icon as an ImageView and R.id.course_item_label as a TextView, and throws if
 * either is missing or of another type. unbind nulls both fields and throws once the binding is
 * already cleared.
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

public class ProjectCourseAdapter$Holder_ViewBinding implements Unbinder {
   public ProjectCourseAdapter.Holder target;

   @UiThread
   public ProjectCourseAdapter$Holder_ViewBinding(ProjectCourseAdapter.Holder target, View view) {
      this.target = target;
      // Both ids must exist in the course row layout. The adapter hides this icon on every bind,
      // but the view still has to be present.
      target.icon = Utils.findRequiredViewAsType(view, R.id.course_item_icon, "field 'icon'", ImageView.class);
      target.label = Utils.findRequiredViewAsType(view, R.id.course_item_label, "field 'label'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ProjectCourseAdapter.Holder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.icon = null;
         target.label = null;
      }
   }
}
