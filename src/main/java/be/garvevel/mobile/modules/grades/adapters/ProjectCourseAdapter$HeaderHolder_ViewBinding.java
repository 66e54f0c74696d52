/*
 * Fills and clears the title text view of the header holder used by the project course list. The
 * constructor looks up R.id.title as a TextView and throws if it is missing or mistyped. unbind
 * nulls the field and throws on a second call.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectCourseAdapter$HeaderHolder_ViewBinding implements Unbinder {
   public ProjectCourseAdapter.HeaderHolder target;

   @UiThread
   public ProjectCourseAdapter$HeaderHolder_ViewBinding(ProjectCourseAdapter.HeaderHolder target, View view) {
      this.target = target;
      // The header layout inflated by the course adapter must contain this id.
      target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ProjectCourseAdapter.HeaderHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.title = null;
      }
   }
}
