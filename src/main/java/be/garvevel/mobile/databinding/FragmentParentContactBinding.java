package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentParentContactBinding
public final class FragmentParentContactBinding implements ViewBinding {
  /**
   * refreshView is received but not retained, so callers cannot control pull to refresh through
   * this binding.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtHeader;

  /**
   * rootView and frame are both FrameLayout arguments, and their order decides which one getRoot
   * returns.
   */
  public FragmentParentContactBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull FrameLayout frame,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
