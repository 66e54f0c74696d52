package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentDashboardNewsBinding
public final class FragmentDashboardNewsBinding implements ViewBinding {
  /**
   * The constructor accepts refreshLayout, scrollView and rootView_ but keeps none of them, so
   * callers cannot reach those views through this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final RelativeLayout inDeKijkerText;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RelativeLayout recenteText;

  @NonNull
  public final TextView titleTextView;

  /**
   * Callers must pass the views of the inflated layout, and rootView becomes the view returned by
   * getRoot.
   */
  public FragmentDashboardNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView gridRecyclerView,
      @NonNull RelativeLayout inDeKijkerText, @NonNull RecyclerView listRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout recenteText,
      @NonNull RelativeLayout rootView_, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
    this.inDeKijkerText = inDeKijkerText;
    this.listRecyclerView = listRecyclerView;
    this.recenteText = recenteText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
