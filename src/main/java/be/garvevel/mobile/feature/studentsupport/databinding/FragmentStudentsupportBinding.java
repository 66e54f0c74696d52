package be.garvevel.mobile.feature.studentsupport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.components.loadstate.SmscLoadStateEmptyRefresh;

/**
 * Binds the student support fragment layout; every view field is required non-null.
 */
public final class FragmentStudentsupportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SmscHeader header;

  @NonNull
  public final SmscLoadStateEmptyRefresh loadState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The coordinator argument is not kept; it is the same kind of view as rootView.
   */
  public FragmentStudentsupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull SmscHeader header,
      @NonNull SmscLoadStateEmptyRefresh loadState, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.loadState = loadState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The coordinator layout is returned as the fragment's root view.
    return rootView;
  }
}
