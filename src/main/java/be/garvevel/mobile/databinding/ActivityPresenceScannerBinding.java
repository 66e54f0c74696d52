package be.garvevel.mobile.databinding;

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
 * Binding for the presence scanner screen. The title text and the barcode scanner view are passed
 * in but not kept as fields.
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
   * zxingBarcodeScanner and txtTitle are dropped here. Code that needs the scanner has to find it
   * through rootView.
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
}
