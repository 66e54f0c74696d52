/*
 * Links WatchSectionItemView's title and text fields to child views found by id under the given
 * source, and sets them back to null on unbind.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WatchSectionItemView_ViewBinding implements Unbinder
{
	public WatchSectionItemView target;

	@UiThread
	public WatchSectionItemView_ViewBinding(WatchSectionItemView target, View source)
	{
		this.target = target;

		// Each lookup fails when the id is absent or the view is not a TextView, and the quoted
		// field name appears in the message.
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
		target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		WatchSectionItemView target = this.target;
		// target is cleared before the fields, so a repeated unbind throws here instead of running
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTextView = null;
		target.contentTextView = null;
	}
}
