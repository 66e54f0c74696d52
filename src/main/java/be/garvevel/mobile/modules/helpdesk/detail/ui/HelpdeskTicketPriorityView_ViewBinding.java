/*
 * Links HelpdeskTicketPriorityView's icon and caption fields to child views found by id under the
 * given source, and sets them back to null on unbind.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskTicketPriorityView_ViewBinding implements Unbinder
{
	public HelpdeskTicketPriorityView target;

	@UiThread
	public HelpdeskTicketPriorityView_ViewBinding(HelpdeskTicketPriorityView target, View source)
	{
		this.target = target;

		// findRequiredViewAsType fails when the id is absent or the view is of another type, and
		// uses the quoted field name in its message.
		target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
		target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		HelpdeskTicketPriorityView target = this.target;
		// target is cleared before the fields, so a second unbind hits this check instead of
		// running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconImageView = null;
		target.descriptionTextView = null;
	}
}
