/*
 * Binds the student support fragment layout to typed fields. inflate loads the
 * fragment_studentsupport layout, attaches it to the parent if asked, then passes the root to
 * bind. bind looks up the header, load state and recycler views by id and either returns a
 * complete binding or throws. The root must itself be a CoordinatorLayout and is passed as both
 * the root and the coordinator argument.
 */
package be.garvevel.mobile.feature.studentsupport.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.components.loadstate.SmscLoadStateEmptyRefresh;

public final class FragmentStudentsupportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SmscHeader header;

  @NonNull
  public final SmscLoadStateEmptyRefresh loadState;

  @NonNull
  public final RecyclerView recyclerView;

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
    return rootView;
  }

  @NonNull
  public static FragmentStudentsupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentsupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, and adds the view explicitly below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_studentsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentStudentsupportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, with id still holding the resource id of the failed lookup.
    missingId: {
      // This cast throws ClassCastException before any lookup if the layout root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.header;
      // Lookups run in the order header, loadState, recyclerView, so a layout missing both
      // loadState and recyclerView reports loadState.
      SmscHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadState;
      SmscLoadStateEmptyRefresh loadState = ViewBindings.findChildViewById(rootView, id);
      if (loadState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentStudentsupportBinding((CoordinatorLayout) rootView, coordinator, header, loadState, recyclerView);
    }
    // getResourceName turns the int id into a package:type/entry name; for a missing recyclerView
    // the name ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a null binding, so a returned binding always has every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
