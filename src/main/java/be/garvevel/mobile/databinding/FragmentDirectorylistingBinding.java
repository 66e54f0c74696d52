package be.garvevel.mobile.databinding;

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
   * Of the constructor arguments, errorPlaceHolder, recyclerView and refreshLayout are not stored,
   * so this binding gives no access to them.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * These five buttons and addMenu come from the com.github.clans.fab library and not from
   * Material components.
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

  @NonNull
  public final FloatingActionMenu addMenu;

  @NonNull
  public final RelativeLayout fragmentDirectoryListingContainer;

  /**
   * The argument order must match the call sites, because several arguments share a type and a
   * swap would not fail to compile.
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
}
