/*
 * Binds the presence scanner screen layout. The layout combines a DecoratedBarcodeView from the
 * journeyapps library, a flash toggle button, a Lottie animation, a RecyclerView for user search,
 * and title and description text. inflate builds the tree from activity_presence_scanner, and bind
 * resolves the six children by id before wrapping the LinearLayout root. Four of the children are
 * exposed as fields next to the root.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Fields are final and set once, so a binding stays tied to the tree it was bound to.
 */
public final class ActivityPresenceScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnToggleFlash;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerViewSearchUsers;

  @NonNull
  public final TextView txtDescription;

  /**
   * Receives all six children found by bind. The fields keep the root, the flash button, the
   * animation, the search list and the description.
   */
  public ActivityPresenceScannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnToggleFlash, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RecyclerView recyclerViewSearchUsers, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.btnToggleFlash = btnToggleFlash;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewSearchUsers = recyclerViewSearchUsers;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied by a container
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below when requested. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_presence_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static ActivityPresenceScannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below names the view that was absent.
    int id;
    missingId: {
      id = R.id.btnToggleFlash;
      ImageButton btnToggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFlash == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchUsers;
      RecyclerView recyclerViewSearchUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchUsers == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zxingBarcodeScanner;
      // The scanner is fetched with its concrete DecoratedBarcodeView type. If the layout declares
      // a different class under this id, the assignment throws ClassCastException.
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityPresenceScannerBinding((LinearLayout) rootView, btnToggleFlash,
          lottieAnimationView, recyclerViewSearchUsers, txtDescription, txtTitle,
          zxingBarcodeScanner);
    }
    // For example, if the scanner view is missing, the message ends in id/zxingBarcodeScanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
