/*
 * Binds a pupil row holder: the avatar must be a CircleImageView and the name a TextView, while
 * the two presence views are fetched as plain Views. unbind nulls all four fields and the target,
 * and a second call throws.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectPupilRecyclerAdapter$Holder_ViewBinding implements Unbinder {
    public ProjectPupilRecyclerAdapter.Holder target;

    @UiThread
    public ProjectPupilRecyclerAdapter$Holder_ViewBinding(ProjectPupilRecyclerAdapter.Holder target2, View source) {
        this.target = target2;
        target2.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target2.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The two presence views are kept as plain Views, so the layout may use any view class for
        // these ids; a missing id still makes the lookup throw.
        target2.presenceAm = Utils.findRequiredView(source, R.id.gradebook_grade_presence_am, "field 'presenceAm'");
        target2.presencePm = Utils.findRequiredView(source, R.id.gradebook_grade_presence_pm, "field 'presencePm'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectPupilRecyclerAdapter.Holder target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.avatar = null;
            target2.title = null;
            target2.presenceAm = null;
            target2.presencePm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
