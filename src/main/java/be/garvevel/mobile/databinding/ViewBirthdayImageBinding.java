/*
 * Binds the view_birthday_image layout: a RelativeLayout root stacking four images for background,
 * confetti, flags and illustration. The one-argument inflate uses a null parent without attaching.
 * The three-argument form inflates, optionally attaches, and calls bind. bind requires all four
 * images and throws on the first one missing, naming it, so a returned binding is always complete.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBirthdayImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgConfetti;

  @NonNull
  public final ImageView imgFlags;

  @NonNull
  public final ImageView imgIllustration;

  public ViewBirthdayImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackground, @NonNull ImageView imgConfetti,
      @NonNull ImageView imgFlags, @NonNull ImageView imgIllustration) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgConfetti = imgConfetti;
    this.imgFlags = imgFlags;
    this.imgIllustration = imgIllustration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirthdayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBirthdayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_birthday_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirthdayImageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id that was not found.
    int id;
    // Each failed lookup breaks to the throw after the block. For example, if img_flags is
    // missing, background and confetti are found, id stays at R.id.img_flags, and the exception
    // names that id.
    missingId: {
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_confetti;
      ImageView imgConfetti = ViewBindings.findChildViewById(rootView, id);
      if (imgConfetti == null) {
        break missingId;
      }

      id = R.id.img_flags;
      ImageView imgFlags = ViewBindings.findChildViewById(rootView, id);
      if (imgFlags == null) {
        break missingId;
      }

      id = R.id.img_illustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new ViewBirthdayImageBinding((RelativeLayout) rootView, imgBackground, imgConfetti, imgFlags, imgIllustration);
    }
    // getResourceName converts the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
