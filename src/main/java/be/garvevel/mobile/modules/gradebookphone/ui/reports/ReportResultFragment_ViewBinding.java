/*
 * Butter Knife binding for the report-result fragment: the constructor looks up its seven views by
 * id and stores them in the fragment's fields, and unbind clears those fields again.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReportResultFragment_ViewBinding implements Unbinder {
    public ReportResultFragment target;

    @UiThread
    public ReportResultFragment_ViewBinding(ReportResultFragment reportResultFragment, View view) {
        // The target is kept so unbind knows which fragment to clear; each lookup throws if its id
        // is missing or has a different view type, and the quoted field name appears in that
        // error.
        this.target = reportResultFragment;
        reportResultFragment.mTxtResult = Utils.findRequiredViewAsType(view, R.id.txt_result, "field 'mTxtResult'", TextView.class);
        reportResultFragment.mTxtCourse = Utils.findRequiredViewAsType(view, R.id.txt_course, "field 'mTxtCourse'", TextView.class);
        reportResultFragment.mTxtClass = Utils.findRequiredViewAsType(view, R.id.txt_class, "field 'mTxtClass'", TextView.class);
        reportResultFragment.mEditComment = Utils.findRequiredViewAsType(view, R.id.edit_text_comment, "field 'mEditComment'", EditText.class);
        reportResultFragment.mImgDelete = Utils.findRequiredViewAsType(view, R.id.image_delete, "field 'mImgDelete'", ImageView.class);
        reportResultFragment.mBtnPrevious = Utils.findRequiredViewAsType(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        reportResultFragment.mBtnNext = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReportResultFragment reportResultFragment = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (reportResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, then every view field, so the fragment keeps no references to
        // the destroyed view tree.
        this.target = null;
        reportResultFragment.mTxtResult = null;
        reportResultFragment.mTxtCourse = null;
        reportResultFragment.mTxtClass = null;
        reportResultFragment.mEditComment = null;
        reportResultFragment.mImgDelete = null;
        reportResultFragment.mBtnPrevious = null;
        reportResultFragment.mBtnNext = null;
    }
}
