/*
 * Groups the views of a QR code screen: a container layout, a square QR image, a plain Lottie
 * animation, a square Lottie border, and title, date and time text views. The caller finds these
 * views and builds instances directly through the constructor. getRoot returns the outer
 * LinearLayout.
 */
package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.core.ui.SquareImageView;
import be.garvevel.widget.SquareLottieAnimationView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentQrCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SquareImageView imgQr;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    /**
     * Uses the square Lottie variant, while lottieAnimationView uses the general
     * LottieAnimationView type.
     */
    @NonNull
    public final SquareLottieAnimationView lottieQrBorder;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtTitle;

    /**
     * The card view argument must be non-null but is not stored. Only the root, the container and
     * the six content views become fields.
     */
    public FragmentQrCodeBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialCardView cardView,
        @NonNull LinearLayout container,
        @NonNull SquareImageView imgQr,
        @NonNull LottieAnimationView lottieAnimationView,
        @NonNull SquareLottieAnimationView lottieQrBorder,
        @NonNull TextView txtDate,
        @NonNull TextView txtTime,
        @NonNull TextView txtTitle
    ) {
        this.rootView = rootView;
        this.container = container;
        this.imgQr = imgQr;
        this.lottieAnimationView = lottieAnimationView;
        this.lottieQrBorder = lottieQrBorder;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
