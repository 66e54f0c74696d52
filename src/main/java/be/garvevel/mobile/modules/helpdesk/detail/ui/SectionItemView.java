/*
 * Lays out a titled section whose body is either plain text or any supplied child view. The two
 * setContent overloads show one body holder and hide the other. The Unbinder taken in
 * onFinishInflate is released when the view leaves the window, so the view must be inflated from
 * XML for unbinder to be set before detach.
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

public class SectionItemView extends LinearLayout
{
	@BindView(R.id.titleTextView)        public TextView      titleTextView;
	@BindView(R.id.contentFrameLayout)   public FrameLayout   contentFrameLayout;
	@BindView(R.id.contentTextView)      public TextView      contentTextView;
	public                               Unbinder      unbinder;

	public SectionItemView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SectionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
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
		contentTextView.setText(content);
		contentTextView.setVisibility(VISIBLE);
		contentFrameLayout.setVisibility(GONE);
	}
}
