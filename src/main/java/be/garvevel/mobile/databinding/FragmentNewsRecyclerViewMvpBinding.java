/*
 * Binds fragment_news_recycler_view_mvp: two recycler views, one for a grid and one for a list,
 * each with a caption text, inside a scroll view and a swipe-refresh layout under a RelativeLayout
 * root. The inflate overloads create the tree and delegate to bind. bind checks six ids in order
 * and stops at the first missing one. The refresh and scroll views must be present but are not
 * kept as fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The grid and list recycler views are distinct instances, so each needs its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final TextView highlightedCaption;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView recentNewsCaption;

  /**
   * Accepts refreshLayout and scrollView only so bind can require them; neither is assigned.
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

  @NonNull
  public static FragmentNewsRecyclerViewMvpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsRecyclerViewMvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's RelativeLayout
    // root, as bind's cast requires.
    View root = inflater.inflate(R.layout.fragment_news_recycler_view_mvp, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsRecyclerViewMvpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup can leave the block early, and the id left behind is reported. Example: if
    // highlighted_caption is missing, the message names it and the list, scroll and caption views
    // after it are not checked.
    missingId: {
      // the refresh layout is the screen's LCE content view
      id = R.id.contentView;
      // The variable is named refreshLayout but the id looked up is contentView. A refresh_layout
      // id in this layout would not satisfy this lookup.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.grid_recycler_view;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.highlighted_caption;
      TextView highlightedCaption = ViewBindings.findChildViewById(rootView, id);
      if (highlightedCaption == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // Must exist for bind to succeed even though no field keeps it.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recent_news_caption;
      TextView recentNewsCaption = ViewBindings.findChildViewById(rootView, id);
      if (recentNewsCaption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new FragmentNewsRecyclerViewMvpBinding((RelativeLayout) rootView, refreshLayout, gridRecyclerView, highlightedCaption, listRecyclerView, scrollView, recentNewsCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
