/*
 * Keeps an empty view and the list mutually exclusive: one is visible and the other is gone. The
 * check runs when the adapter or the empty view is set, and on each adapter change that can alter
 * the item count.
 */
package be.garvevel.widget.recyclerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows an optional empty view in its place while its adapter holds no items,
 * following the adapter's changes.
 */
public class EmptySupportRecyclerView extends RecyclerView {

  @Nullable
  private View emptyView;

  /**
   * Only whole-set changes, inserts and removals are watched. Range changes and moves keep the
   * item count, so they cannot flip the state.
   */
  private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
    @Override public void onChanged() {
      updateEmptyView();
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyView();
    }

    @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyView();
    }
  };

  public EmptySupportRecyclerView(Context context) {
    super(context);
  }

  public EmptySupportRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmptySupportRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void setAdapter(@Nullable Adapter adapter) {
    Adapter<?> old = getAdapter();
    // The old adapter is unregistered, so its later changes no longer toggle this view.
    if (old != null) {
      old.unregisterAdapterDataObserver(emptyObserver);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(emptyObserver);
    }
    updateEmptyView();
  }

  public void setEmptyView(@Nullable View emptyView) {
    this.emptyView = emptyView;
    updateEmptyView();
  }

  private void updateEmptyView() {
    // With no empty view set, the list's own visibility is never touched.
    if (emptyView == null) {
      return;
    }
    // A null adapter counts as empty.
    boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    setVisibility(empty ? View.GONE : View.VISIBLE);
  }
}
