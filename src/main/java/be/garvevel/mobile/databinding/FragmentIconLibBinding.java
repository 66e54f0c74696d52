package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.search.SmscSearchInputView;

// View binding for FragmentIconLibBinding
public final class FragmentIconLibBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, separate from contentView, which holds the searchable grid
   * alongside the loading indicator.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SmscSearchInputView searchInputView;

  /**
   * Each of the five arguments is stored as given, and the root returned by getRoot is the first
   * argument.
   */
  public FragmentIconLibBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecyclerView gridRecyclerView,
      @NonNull ProgressBar loadingView, @NonNull SmscSearchInputView searchInputView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.gridRecyclerView = gridRecyclerView;
    this.loadingView = loadingView;
    this.searchInputView = searchInputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
