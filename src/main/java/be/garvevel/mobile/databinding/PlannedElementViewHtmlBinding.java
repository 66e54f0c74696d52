package be.garvevel.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.html.SmscHtmlEditor;

/**
 * The root is itself the editor, so rootView and txtHtml refer to the same view when built from
 * one root.
 */
public final class PlannedElementViewHtmlBinding implements ViewBinding {
  @NonNull
  public final SmscHtmlEditor rootView;

  @NonNull
  public final SmscHtmlEditor txtHtml;

  /**
   * Both arguments are stored as given, with nothing requiring them to match.
   */
  public PlannedElementViewHtmlBinding(@NonNull SmscHtmlEditor rootView,
      @NonNull SmscHtmlEditor txtHtml) {
    this.rootView = rootView;
    this.txtHtml = txtHtml;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
