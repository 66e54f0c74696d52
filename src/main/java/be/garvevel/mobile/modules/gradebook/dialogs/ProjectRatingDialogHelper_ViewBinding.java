/*
 * Connects the helper's four annotated view fields to views found by id in the inflated popup. If
 * a view is missing or of the wrong type, the lookup fails with an error naming the field. unbind
 * clears those fields and the stored target, and calling it twice throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebook.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectRatingDialogHelper_ViewBinding implements Unbinder {
    public ProjectRatingDialogHelper target;

    @UiThread
    public ProjectRatingDialogHelper_ViewBinding(ProjectRatingDialogHelper target, View source) {
        this.target = target;

        // Each lookup checks the found view against the field's type before assigning it.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.linearRatings = Utils.findRequiredViewAsType(source, R.id.linear_ratings, "field 'linearRatings'", LinearLayout.class);
        target.editTextComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'editTextComment'", EditText.class);
        target.extraCodesView = Utils.findRequiredViewAsType(source, R.id.extra_codes_view, "field 'extraCodesView'", ExtraCodesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectRatingDialogHelper target = this.target;
        // A null target marks the bindings as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.linearRatings = null;
        target.editTextComment = null;
        target.extraCodesView = null;
    }
}
