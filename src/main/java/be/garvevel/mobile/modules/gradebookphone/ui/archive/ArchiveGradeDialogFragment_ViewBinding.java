/*
 * Binds the dialog fragment's toolbar and linear layout from its inflated view. The constructor
 * assigns both fields and fails if either view is missing or of the wrong type. unbind sets both
 * fields back to null and clears its target, so a second call throws IllegalStateException.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArchiveGradeDialogFragment_ViewBinding implements Unbinder {
  public ArchiveGradeDialogFragment target;

  @UiThread
  public ArchiveGradeDialogFragment_ViewBinding(ArchiveGradeDialogFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveGradeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail instead of silently nulling
    // again.
    this.target = null;

    target.mToolbar = null;
    target.mLinearLayout = null;
  }
}
