/*
 * Binds fragment_usercard, whose FrameLayout root contains a scroll view, a content frame, header
 * and QR images, a Lottie border animation, a profile view and a profile information block, and
 * date, time and date-of-birth text views. Both inflate overloads end in bind, which requires all
 * ten children in a fixed order and throws naming the first one that is absent. The scroll view
 * and content frame are checked and passed to the constructor but not stored, so callers reach
 * only the other eight through fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.usercard.UserCardProfileView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentUsercardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView header;

    @NonNull
    public final ImageView imgQr;

    @NonNull
    public final LinearLayout linearProfileInformation;

    @NonNull
    public final LottieAnimationView lottieQrBorder;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtDateOfBirth;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final UserCardProfileView userCardProfileView;

    /**
     * scrollView and contentFrame must be non-null arguments but have no fields. The remaining
     * eight views map one to one onto fields.
     */
    public FragmentUsercardBinding(
        @NonNull FrameLayout rootView,
        @NonNull ScrollView scrollView,
        @NonNull FrameLayout contentFrame,
        @NonNull ImageView header,
        @NonNull ImageView imgQr,
        @NonNull LinearLayout linearProfileInformation,
        @NonNull LottieAnimationView lottieQrBorder,
        @NonNull TextView txtDate,
        @NonNull TextView txtDateOfBirth,
        @NonNull TextView txtTime,
        @NonNull UserCardProfileView userCardProfileView
    ) {
        this.rootView = rootView;
        this.header = header;
        this.imgQr = imgQr;
        this.linearProfileInformation = linearProfileInformation;
        this.lottieQrBorder = lottieQrBorder;
        this.txtDate = txtDate;
        this.txtDateOfBirth = txtDateOfBirth;
        this.txtTime = txtTime;
        this.userCardProfileView = userCardProfileView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentUsercardBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflate with no parent. The root receives no parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsercardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching lets it shape LayoutParams, while the return value
    // stays the inflated root that bind searches from.
    View root = inflater.inflate(R.layout.fragment_usercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentUsercardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so every break leaves it on the view that was
    // missing.
    int id;
    missingId: {
      // Lookup order decides which missing view is reported. If both scrollView and txtTime are
      // absent, scrollView is named because it is checked first.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgQr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.linearProfileInformation;
      LinearLayout linearProfileInformation = ViewBindings.findChildViewById(rootView, id);
      if (linearProfileInformation == null) {
        break missingId;
      }

      id = R.id.lottieQrBorder;
      LottieAnimationView lottieQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (lottieQrBorder == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateOfBirth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.userCardProfileView;
      UserCardProfileView userCardProfileView = ViewBindings.findChildViewById(rootView, id);
      if (userCardProfileView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root to be a
      // FrameLayout.
      return new FragmentUsercardBinding((FrameLayout) rootView, scrollView, contentFrame, header, imgQr, linearProfileInformation, lottieQrBorder, txtDate, txtDateOfBirth, txtTime, userCardProfileView);
    }
    // For example, a missing txtDateOfBirth gives a message ending in :id/txtDateOfBirth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
