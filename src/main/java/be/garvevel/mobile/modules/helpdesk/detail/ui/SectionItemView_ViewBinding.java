/*
 * Links SectionItemView's title, frame and text fields to child views found by id under the given
 * source, and sets them back to null on unbind.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SectionItemView_ViewBinding implements Unbinder
{
	public SectionItemView target;

	@UiThread
	public SectionItemView_ViewBinding(SectionItemView target, View source)
	{
		this.target = target;

		// Each lookup fails when the id is absent or the view is of another type, and the quoted
		// field name appears in the message, so the layout must hold all three ids.
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
		target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", FrameLayout.class);
		target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SectionItemView target = this.target;
		// target is cleared before the fields, so a repeated unbind, for example from a second
		// detach, throws here instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTextView = null;
		target.contentFrameLayout = null;
		target.contentTextView = null;
	}
}
