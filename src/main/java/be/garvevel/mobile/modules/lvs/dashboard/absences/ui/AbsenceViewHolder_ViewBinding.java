/*
 * Binds an AbsenceViewHolder to its row view for ButterKnife. The constructor looks up the row's
 * required iconTextView inside the source view and checks that the target holder is non-null.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import java.util.Objects;

public class AbsenceViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public AbsenceViewHolder_ViewBinding(AbsenceViewHolder target, View source) {
        // findRequiredViewAsType raises an exception that names 'iconTextView' if the layout has
        // no view with that id, or if that view is not a TextView.
        TextView iconTextView = Utils.findRequiredViewAsType(source, R.id.iconTextView, "field 'iconTextView'", TextView.class);
        Objects.requireNonNull(target);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
