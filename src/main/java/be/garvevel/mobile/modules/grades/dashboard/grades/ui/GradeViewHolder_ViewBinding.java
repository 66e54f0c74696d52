/*
 * Connects a GradeViewHolder to the views inside one inflated row. The constructor looks up each
 * view by id in the source view and stores it in a field of the holder. unbind later clears those
 * same fields. The target reference is the state shared by the two: once unbind has nulled it, a
 * second unbind throws instead of clearing again.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GradeViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; null afterwards is what marks the bindings as cleared.
     */
    public GradeViewHolder target;

    /**
     * Must run on the UI thread, because it reads views from the row's hierarchy.
     */
    @UiThread
    public GradeViewHolder_ViewBinding(GradeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from the row
        // layout or the view is not of the given class. A layout change that drops or retypes a
        // view therefore shows up as soon as the holder is built.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.custom_progressBar, "field 'progressbar'", CircularProgressBar.class);
        target.courseTextView = Utils.findRequiredViewAsType(source, R.id.courseTextView, "field 'courseTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.avgTextView = Utils.findRequiredViewAsType(source, R.id.avgTextView, "field 'avgTextView'", TextView.class);
        target.medianTextView = Utils.findRequiredViewAsType(source, R.id.medianTextView, "field 'medianTextView'", TextView.class);
        target.fullScoreTextView = Utils.findRequiredViewAsType(source, R.id.fullScoreTextView, "field 'fullScoreTextView'", TextView.class);
        target.percentageTextView = Utils.findRequiredViewAsType(source, R.id.percentageTextView, "field 'percentageTextView'", TextView.class);
        target.gradeInfoContainer = Utils.findRequiredViewAsType(source, R.id.gradeInfoContainer, "field 'gradeInfoContainer'", LinearLayout.class);
        target.ratingIconImageView = Utils.findRequiredViewAsType(source, R.id.ratingIconImageView, "field 'ratingIconImageView'", ImageView.class);
    }

    /**
     * Overrides must call this implementation, since it is the one that releases the view
     * references.
     */
    @Override
    @CallSuper
    public void unbind() {
        GradeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call hits the check above rather than nulling
        // the fields twice.
        this.target = null;

        // After this the holder no longer keeps the row's views reachable, and reading any of
        // these fields gives null.
        target.progressbar = null;
        target.courseTextView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.dateTextView = null;
        target.avgTextView = null;
        target.medianTextView = null;
        target.fullScoreTextView = null;
        target.percentageTextView = null;
        target.gradeInfoContainer = null;
        target.ratingIconImageView = null;
    }
}
