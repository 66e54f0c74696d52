/*
 * Wraps the HTML view layout, whose root is itself an SmscHtmlEditor. There are no children to
 * look up, so rootView and txtHtml are the same object, and inflate ends in bind like the other
 * bindings.
 */
package be.garvevel.mobile.databinding;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import be.garvevel.mobile.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.html.SmscHtmlEditor;

public final class PlannedElementViewHtmlBinding implements ViewBinding {
  @NonNull
  public final SmscHtmlEditor rootView;

  @NonNull
  public final SmscHtmlEditor txtHtml;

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

  @NonNull
  public static PlannedElementViewHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementViewHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planned_element_view_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedElementViewHtmlBinding bind(@NonNull View rootView) {
    // The only check is this explicit null test; with no child lookups there is no missing-id
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an SmscHtmlEditor throws ClassCastException here.
    SmscHtmlEditor txtHtml = (SmscHtmlEditor) rootView;
    // The root is passed twice, so getRoot and txtHtml return the same editor.
    return new PlannedElementViewHtmlBinding(txtHtml, txtHtml);
  }
}
