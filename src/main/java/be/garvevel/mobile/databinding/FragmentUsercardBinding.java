package be.garvevel.mobile.databinding;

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

/**
 * Binding for the user card layout; scrollView and contentFrame are needed to build it but are not
 * kept as fields.
 */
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
     * Nine of the eleven arguments are stored; the scroll view and content frame are dropped after
     * construction.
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
}
