/*
 * Binds the view_deprecated_goals_banner layout, which exposes only its MaterialCardView root. The
 * one-argument inflate uses a null parent without attaching. The full inflate optionally attaches
 * the root and calls bind, which rejects null and casts the root.
 */
package be.garvevel.mobile.databinding;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import be.garvevel.mobile.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewDeprecatedGoalsBannerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ViewDeprecatedGoalsBannerBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeprecatedGoalsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeprecatedGoalsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the card root because attaching is false; addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_deprecated_goals_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeprecatedGoalsBannerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root to be a MaterialCardView; another type throws ClassCastException.
    return new ViewDeprecatedGoalsBannerBinding((MaterialCardView) rootView);
  }
}
