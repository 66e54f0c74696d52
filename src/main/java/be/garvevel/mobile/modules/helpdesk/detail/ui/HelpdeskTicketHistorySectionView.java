/*
 * Shows a ticket's history entries as a vertical list inside a section. ButterKnife fills
 * recyclerView when inflation finishes, onAttachedToWindow gives it a layout manager and a new
 * HistoryAdapter, and setHistoryItems swaps the adapter's list and asks it to redraw. Calls must
 * come in that order, because adapter stays null until the view has been attached.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import be.garvevel.mobile.modules.helpdesk.detail.adapters.HistoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HelpdeskTicketHistorySectionView extends LinearLayout
{
	@BindView(R.id.recyclerView) public RecyclerView recyclerView;
	/**
	 * A new adapter is made on every attach, so a list given before a detach is not carried into
	 * the next attachment.
	 */
	public                         HistoryAdapter adapter;

	public HelpdeskTicketHistorySectionView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public HelpdeskTicketHistorySectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		// Auto-measure lets the list take the height of its rows, and turning off nested scrolling
		// leaves scrolling to an enclosing container.
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setNestedScrollingEnabled(false);
		adapter = new HistoryAdapter();
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

	public void setHistoryItems(final List<HelpdeskTicketHistoryItem> helpdeskTicketHistoryItems)
	{
		adapter.helpdeskTicketHistoryItems = helpdeskTicketHistoryItems;
		adapter.notifyDataSetChanged();
	}
}
