/*
 * Shows a title from a string resource and a text body, binding both views when inflation finishes
 * and unbinding them when the view is detached from the window.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class WatchSectionItemView extends LinearLayout
{
	@BindView(R.id.titleTextView)        public TextView      titleTextView;
	@BindView(R.id.contentTextView)      public TextView      contentTextView;
	public                               Unbinder      unbinder;

	public WatchSectionItemView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WatchSectionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDetachedFromWindow()
	{
		// unbinder is only set in onFinishInflate, so the view must come from XML, and after this
		// the bound fields are null and a second detach throws.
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

	public void setContent(String content)
	{
		// Only the text changes here, so unlike the other section views there is no child-view
		// body and no visibility switch.
		contentTextView.setText(content);
	}
}
