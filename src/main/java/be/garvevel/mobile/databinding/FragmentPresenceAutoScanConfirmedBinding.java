/*
 * Inflates fragment_presence_auto_scan_confirmed and binds a circular avatar image, close and edit
 * buttons and two text views, after also requiring a second circular image under avatarImage.
 * inflate builds the tree and calls bind, which resolves six ids in order and throws a
 * NullPointerException naming the first one missing; the root must be a LinearLayout.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPresenceAutoScanConfirmedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the avatar id; a second CircleImageView under avatarImage is also required by
     * bind, and the two are told apart only by id.
     */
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
     * Does no lookups; its arguments arrive in bind's lookup order, with avatarImage between
     * btnEdit and txtCode.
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

  @NonNull
  public static FragmentPresenceAutoScanConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresenceAutoScanConfirmedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then attaches only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_presence_auto_scan_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required; the first one missing from the layout is named in the exception.
   */
  @NonNull
  public static FragmentPresenceAutoScanConfirmedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For instance, if btnEdit is absent, avatar and btnClose are found, the block is left with
      // id set to R.id.btnEdit, and avatarImage, txtCode and txtName are never searched.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // avatarImage must be present as well: a layout lacking it fails here, naming avatarImage,
      // even when avatar exists.
      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FragmentPresenceAutoScanConfirmedBinding((LinearLayout) rootView, avatar, btnClose, btnEdit, avatarImage, txtCode, txtName);
    }
    // Reached only by a break; getResourceName gives the full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
