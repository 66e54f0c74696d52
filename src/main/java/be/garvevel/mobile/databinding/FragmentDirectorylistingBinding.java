/*
 * Binds the fragment_directorylisting layout, which holds five floating action buttons, a floating
 * action menu, a container layout, an error placeholder, a recycler view and a swipe-refresh
 * layout. The inflate overloads produce the tree and hand it to bind. bind resolves ten ids in a
 * fixed order. Only the root, the five buttons, the menu and the container become fields. The
 * placeholder, recycler view and refresh layout are passed to the constructor and must be present,
 * but cannot be reached through the binding afterwards.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.core.ui.SMSCRelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

// View binding for FragmentDirectorylistingBinding
public final class FragmentDirectorylistingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a RelativeLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each of the five buttons comes from the com.github.clans.fab library, not from Material
   * components, so its API follows that library.
   */
  @NonNull
  public final FloatingActionButton actionMenuAddFile;

  @NonNull
  public final FloatingActionButton actionMenuCreateFolder;

  @NonNull
  public final FloatingActionButton actionMenuRecordAudio;

  @NonNull
  public final FloatingActionButton actionMenuTakePicture;

  @NonNull
  public final FloatingActionButton actionMenuTakeVideo;

  /**
   * The FloatingActionMenu from the same library; bind requires it along with each button.
   */
  @NonNull
  public final FloatingActionMenu addMenu;

  @NonNull
  public final RelativeLayout fragmentDirectoryListingContainer;

  /**
   * The last three parameters are only needed so that bind can demand those views exist; none of
   * them is assigned to a field.
   */
  public FragmentDirectorylistingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionMenuAddFile,
      @NonNull FloatingActionButton actionMenuCreateFolder,
      @NonNull FloatingActionButton actionMenuRecordAudio,
      @NonNull FloatingActionButton actionMenuTakePicture,
      @NonNull FloatingActionButton actionMenuTakeVideo, @NonNull FloatingActionMenu addMenu,
      @NonNull RelativeLayout fragmentDirectoryListingContainer,
      @NonNull SMSCRelativeLayout errorPlaceHolder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionMenuAddFile = actionMenuAddFile;
    this.actionMenuCreateFolder = actionMenuCreateFolder;
    this.actionMenuRecordAudio = actionMenuRecordAudio;
    this.actionMenuTakePicture = actionMenuTakePicture;
    this.actionMenuTakeVideo = actionMenuTakeVideo;
    this.addMenu = addMenu;
    this.fragmentDirectoryListingContainer = fragmentDirectoryListingContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectorylistingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectorylistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the layout root
    // itself, and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_directorylisting, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentDirectorylistingBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; the error path reads it after the block is exited.
    int id;
    // Lookups run top to bottom and stop at the first null. Example: without actionMenuTakeVideo,
    // the lookups for addMenu and the views after it never run.
    missingId: {
      id = R.id.actionMenuAddFile;
      FloatingActionButton actionMenuAddFile = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuAddFile == null) {
        break missingId;
      }

      id = R.id.actionMenuCreateFolder;
      FloatingActionButton actionMenuCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuCreateFolder == null) {
        break missingId;
      }

      id = R.id.actionMenuRecordAudio;
      FloatingActionButton actionMenuRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuRecordAudio == null) {
        break missingId;
      }

      id = R.id.actionMenuTakePicture;
      FloatingActionButton actionMenuTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuTakePicture == null) {
        break missingId;
      }

      id = R.id.actionMenuTakeVideo;
      FloatingActionButton actionMenuTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuTakeVideo == null) {
        break missingId;
      }

      id = R.id.addMenu;
      FloatingActionMenu addMenu = ViewBindings.findChildViewById(rootView, id);
      if (addMenu == null) {
        break missingId;
      }

      id = R.id.fragmentDirectoryListingContainer;
      RelativeLayout fragmentDirectoryListingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDirectoryListingContainer == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type at this assignment. A view with this id but
      // of a different class throws ClassCastException instead of reaching the null check.
      id = R.id.errorPlaceHolder;
      SMSCRelativeLayout errorPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceHolder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeeded; the cast needs the root element to be a
      // RelativeLayout.
      return new FragmentDirectorylistingBinding((RelativeLayout) rootView, actionMenuAddFile, actionMenuCreateFolder, actionMenuRecordAudio, actionMenuTakePicture, actionMenuTakeVideo, addMenu, fragmentDirectoryListingContainer, errorPlaceHolder, recyclerView, refreshLayout);
    }
    // Turns the failing id into its resource name for the message; the exception type is
    // NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
