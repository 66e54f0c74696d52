/*
 * Sets the message list fragment's recycler view, swipe refresh layout and both floating action
 * buttons by looking each up by id in the fragment's view, and clears them in unbind. A missing
 * id, or a view of another class, throws at binding time. unbind may run only once.
 */
package be.garvevel.mobile.modules.messages.ui.messages;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the message list's views by id (ButterKnife.bind in onCreateView); each lookup is required.
 */
public class MessagesListFragment_ViewBinding implements Unbinder {
  public MessagesListFragment target;

  @UiThread
  public MessagesListFragment_ViewBinding(MessagesListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mFabEmpty = Utils.findRequiredViewAsType(source, R.id.fab_empty, "field 'mFabEmpty'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // After this the fragment holds no views, and touching these fields throws a
    // NullPointerException.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mFab = null;
    target.mFabEmpty = null;
  }
}
