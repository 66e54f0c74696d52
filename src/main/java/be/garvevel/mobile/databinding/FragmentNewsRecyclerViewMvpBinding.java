package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentNewsRecyclerViewMvpBinding
public final class FragmentNewsRecyclerViewMvpBinding implements ViewBinding {
  /**
   * refreshLayout and scrollView are passed to the constructor but not stored, so only the two
   * lists and their captions are exposed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final TextView highlightedCaption;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView recentNewsCaption;

  /**
   * gridRecyclerView and listRecyclerView share a type, so reversing them would compile but bind
   * the wrong list.
   */
  public FragmentNewsRecyclerViewMvpBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView gridRecyclerView,
      @NonNull TextView highlightedCaption, @NonNull RecyclerView listRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView recentNewsCaption) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
    this.highlightedCaption = highlightedCaption;
    this.listRecyclerView = listRecyclerView;
    this.recentNewsCaption = recentNewsCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
