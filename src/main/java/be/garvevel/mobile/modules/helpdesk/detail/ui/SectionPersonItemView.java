/*
 * Lays out a titled person section whose body is either text or a supplied child view, with the
 * text slot preset when inflation finishes. The two setContent overloads show one body holder and
 * hide the other. The Unbinder taken in onFinishInflate is released on detach, so the view must
 * come from XML for unbinder to exist then.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class SectionPersonItemView extends LinearLayout
{
	@BindView(R.id.titleTextView)        public TextView      titleTextView;
	@BindView(R.id.contentFrameLayout)   public FrameLayout   contentFrameLayout;
	@BindView(R.id.contentTextView)      public TextView      contentTextView;
	public                               Unbinder      unbinder;

	public SectionPersonItemView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SectionPersonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDetachedFromWindow()
	{
		// Unbinding nulls the bound fields, so setters called after a detach fail, and a second
		// detach makes unbind throw.
		unbinder.unbind();
		super.onDetachedFromWindow();
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		unbinder = ButterKnife.bind(this);
		// The helpdesk_ticket_no_asignee string stays in the text slot until setContent(String)
		// replaces it, and the slot's visibility is left as the layout sets it.
		contentTextView.setText(R.string.helpdesk_ticket_no_asignee);
	}

	public void setTitle(@StringRes int stringId)
	{
		titleTextView.setText(stringId);
	}

	public void setContent(View view)
	{
		// Clearing first keeps at most one child in the holder, and the passed view must have no
		// parent, since addView rejects a view that already has one.
		contentFrameLayout.removeAllViews();
		contentFrameLayout.addView(view);
		contentTextView.setVisibility(GONE);
		contentFrameLayout.setVisibility(VISIBLE);
	}

	public void setContent(String content)
	{
		// For example, setContent(view) followed by setContent("x") leaves the added view inside
		// the now hidden frame, because only visibility changes here.
		contentTextView.setText(content);
		contentTextView.setVisibility(VISIBLE);
		contentFrameLayout.setVisibility(GONE);
	}
}
