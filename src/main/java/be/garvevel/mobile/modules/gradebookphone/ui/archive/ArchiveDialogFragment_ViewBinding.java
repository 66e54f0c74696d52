/*
 * Binds ArchiveDialogFragment's toolbar, grade list and loading view from an inflated layout, and
 * clears them again on unbind.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ArchiveDialogFragment_ViewBinding implements Unbinder {
    public ArchiveDialogFragment target;

    @UiThread
    public ArchiveDialogFragment_ViewBinding(ArchiveDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or, for the typed lookups, if
        // the view has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", StickyListHeadersListView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveDialogFragment target = this.target;
        // A second unbind throws because target is cleared on the first; the fragment's fields are
        // nulled so they no longer hold the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mListView = null;
        target.loadingView = null;
    }
}
