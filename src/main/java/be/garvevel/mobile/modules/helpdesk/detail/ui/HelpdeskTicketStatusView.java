/*
 * Shows a ticket status as an icon and a caption, with ButterKnife filling both child views once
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
import be.garvevel.mobile.model.helpdesk.TicketStatus;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpdeskTicketStatusView extends LinearLayout
{
	@BindView(R.id.iconImageView) public ImageView   iconImageView;
	@BindView(R.id.descriptionTextView) public TextView descriptionTextView;

	public HelpdeskTicketStatusView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public HelpdeskTicketStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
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

	public void setStatus(TicketStatus status)
	{
		// The status supplies a drawable resource id and a description, and this must run after
		// onFinishInflate or the bound views are still null.
		iconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), status.getImage()));
		descriptionTextView.setText(status.getDescription());
	}
}
