/*
 * Shows a ticket priority as an icon and a caption, with ButterKnife filling both child views once
 * inflation finishes.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.TicketPriority;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpdeskTicketPriorityView extends LinearLayout
{
	@BindView(R.id.iconImageView) public ImageView   iconImageView;
	@BindView(R.id.descriptionTextView) public TextView descriptionTextView;

	public HelpdeskTicketPriorityView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public HelpdeskTicketPriorityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		// The returned Unbinder is not kept, so the bound child views stay referenced for this
		// view's whole life.
		ButterKnife.bind(this);
	}

	public void setPriority(TicketPriority priority)
	{
		// The priority supplies a drawable resource id and a description, and this must run after
		// onFinishInflate or the bound views are still null.
		iconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), priority.getImage()));
		descriptionTextView.setText(priority.getDescription());
	}
}
