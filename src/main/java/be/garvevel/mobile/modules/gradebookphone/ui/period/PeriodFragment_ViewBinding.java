/*
 * Looks up the three period text views in the inflated layout and assigns them to the
 * PeriodFragment's fields, then sets those fields back to null when the binding is released.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeriodFragment_ViewBinding implements Unbinder {
    public PeriodFragment target;

    @UiThread
    public PeriodFragment_ViewBinding(PeriodFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or is not a TextView,
        // and the quoted field name identifies which lookup failed.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.period_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtOpenClosed = Utils.findRequiredViewAsType(source, R.id.period_open_closed, "field 'mTxtOpenClosed'", TextView.class);
        target.mTxtInfoTeacher = Utils.findRequiredViewAsType(source, R.id.period_info_teacher, "field 'mTxtInfoTeacher'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws IllegalStateException
        // instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTxtTitle = null;
            target.mTxtOpenClosed = null;
            target.mTxtInfoTeacher = null;
        }
    }
}
