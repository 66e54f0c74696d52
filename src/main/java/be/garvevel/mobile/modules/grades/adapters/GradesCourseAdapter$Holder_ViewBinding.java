/*
 * Butter Knife binding for a course row holder: the constructor fills the four row views by id
 * (icon, label, teachers, grade count), and unbind nulls them again.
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

public class GradesCourseAdapter$Holder_ViewBinding implements Unbinder {
    public GradesCourseAdapter.Holder target;

    @UiThread
    public GradesCourseAdapter$Holder_ViewBinding(GradesCourseAdapter.Holder holder, View view) {
        // Each lookup throws if the id is absent from the row or has another view type.
        this.target = holder;
        holder.icon = Utils.findRequiredViewAsType(view, R.id.course_item_icon, "field 'icon'", ImageView.class);
        holder.label = Utils.findRequiredViewAsType(view, R.id.course_item_label, "field 'label'", TextView.class);
        holder.teachers = Utils.findRequiredViewAsType(view, R.id.course_item_teachers, "field 'teachers'", TextView.class);
        holder.gradeCount = Utils.findRequiredViewAsType(view, R.id.course_item_grade_count, "field 'gradeCount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GradesCourseAdapter.Holder holder = this.target;
        // target is checked and cleared first, so a repeated unbind throws rather than silently
        // running twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.icon = null;
        holder.label = null;
        holder.teachers = null;
        holder.gradeCount = null;
    }
}
