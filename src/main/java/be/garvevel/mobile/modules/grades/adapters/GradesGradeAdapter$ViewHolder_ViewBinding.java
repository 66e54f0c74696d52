/*
 * Butter Knife binding for a grade row holder: the constructor looks up the chart, result, title,
 * options, comment, date, class average, median and description views by id and stores them in the
 * holder; unbind clears them. It is created when GradesGradeAdapter.ViewHolder calls
 * ButterKnife.bind on a freshly inflated row.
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

public class GradesGradeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GradesGradeAdapter.ViewHolder target;

    @UiThread
    public GradesGradeAdapter$ViewHolder_ViewBinding(GradesGradeAdapter.ViewHolder viewHolder, View view) {
        // The holder is kept as target so unbind can clear the same object later.
        this.target = viewHolder;
        // Each lookup throws if the id is missing from the row layout or is not of the stated
        // type; the quoted field name is used in that error.
        viewHolder.chart = Utils.findRequiredViewAsType(view, R.id.custom_progressBar, "field 'chart'", CircularProgressBar.class);
        viewHolder.resultFull = Utils.findRequiredViewAsType(view, R.id.grade_item_result_full, "field 'resultFull'", TextView.class);
        viewHolder.resultPercentage = Utils.findRequiredViewAsType(view, R.id.grade_item_result_percentage, "field 'resultPercentage'", TextView.class);
        viewHolder.resultIcon = Utils.findRequiredViewAsType(view, R.id.grade_item_result_icon, "field 'resultIcon'", ImageView.class);
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.grade_item_title, "field 'title'", TextView.class);
        viewHolder.options = Utils.findRequiredViewAsType(view, R.id.grade_item_options, "field 'options'", TextView.class);
        viewHolder.comment = Utils.findRequiredViewAsType(view, R.id.grade_item_comment, "field 'comment'", TextView.class);
        viewHolder.date = Utils.findRequiredViewAsType(view, R.id.grade_item_date, "field 'date'", TextView.class);
        viewHolder.classAverage = Utils.findRequiredViewAsType(view, R.id.grade_item_class_average, "field 'classAverage'", TextView.class);
        viewHolder.median = Utils.findRequiredViewAsType(view, R.id.grade_item_median, "field 'median'", TextView.class);
        viewHolder.description = Utils.findRequiredViewAsType(view, R.id.grade_item_description, "field 'description'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GradesGradeAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so calling it again throws instead of clearing
        // twice.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, and all eleven view references are then dropped so
        // the holder no longer points at the row's views.
        this.target = null;
        viewHolder.chart = null;
        viewHolder.resultFull = null;
        viewHolder.resultPercentage = null;
        viewHolder.resultIcon = null;
        viewHolder.title = null;
        viewHolder.options = null;
        viewHolder.comment = null;
        viewHolder.date = null;
        viewHolder.classAverage = null;
        viewHolder.median = null;
        viewHolder.description = null;
    }
}
