package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the confirmation shown after an automatic presence scan: avatar, name, code and close and
 * edit buttons.
 */
public final class FragmentPresenceAutoScanConfirmedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final TextView txtCode;

    @NonNull
    public final TextView txtName;

    /**
     * The avatarImage parameter is accepted but not stored; only avatar is kept.
     */
    public FragmentPresenceAutoScanConfirmedBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatar, @NonNull Button btnClose, @NonNull Button btnEdit,
            @NonNull CircleImageView avatarImage, @NonNull TextView txtCode,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnClose = btnClose;
        this.btnEdit = btnEdit;
        this.txtCode = txtCode;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
