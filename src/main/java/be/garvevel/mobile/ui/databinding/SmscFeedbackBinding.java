package be.garvevel.mobile.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Bundles the avatar, balloon, card and two text views of one feedback entry; every field is
 * required to be non-null.
 */
public final class SmscFeedbackBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView balloon;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView txtFeedback;
    @NonNull
    public final TextView txtName;

    public SmscFeedbackBinding(@NonNull LinearLayout rootView2, @NonNull ImageView avatar2, @NonNull ImageView balloon2, @NonNull MaterialCardView card2, @NonNull TextView txtFeedback2, @NonNull TextView txtName2) {
        this.rootView = rootView2;
        this.avatar = avatar2;
        this.balloon = balloon2;
        this.card = card2;
        this.txtFeedback = txtFeedback2;
        this.txtName = txtName2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
