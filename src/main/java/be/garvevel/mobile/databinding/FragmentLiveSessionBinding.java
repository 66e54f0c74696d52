/*
 * Binds the fragment_live_session layout, which has action buttons, camera and microphone hint
 * buttons, three Material checkboxes for camera, chat and microphone, session text and images,
 * under a FrameLayout root. Both inflate overloads create the tree and call bind. bind resolves
 * seventeen ids in a fixed order, stopping at the first missing one. All the views except
 * txt_participants become fields. That text view is still required by bind and passed to the
 * constructor, but no field holds it.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

// View binding for FragmentLiveSessionBinding
public final class FragmentLiveSessionBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts the inflated root to FrameLayout, so the layout must
   * start with one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * The two hint buttons are ImageButtons, while btnAction and btnMoreInfo are plain Buttons, so
   * text and image setters differ between them.
   */
  @NonNull
  public final ImageButton btnLiveSettingCamHint;

  @NonNull
  public final ImageButton btnLiveSettingMicHint;

  @NonNull
  public final Button btnMoreInfo;

  /**
   * The checkboxes are MaterialCheckBox instances and share CompoundButton's checked-state API.
   */
  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingCam;

  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingChat;

  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingMic;

  /**
   * Named contentView but typed SwipeRefreshLayout, so it supports the pull-to-refresh callbacks
   * rather than being a plain container.
   */
  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final ImageView imgLiveIcon;

  /**
   * A CircleImageView from the de.hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imgSessionAvatar;

  /**
   * Groups the settings controls; hiding it hides the checkboxes and hint buttons only if they sit
   * inside it in the layout.
   */
  @NonNull
  public final LinearLayout linearLiveSessionSettings;

  @NonNull
  public final LinearLayout linearMoreInfo;

  @NonNull
  public final TextView txtLiveMessage;

  @NonNull
  public final TextView txtSessionDate;

  @NonNull
  public final TextView txtSessionName;

  @NonNull
  public final TextView txtSessionOwner;

  /**
   * Takes eighteen arguments, one per found view plus the root; txtParticipants is the only one
   * not assigned.
   */
  public FragmentLiveSessionBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull ImageButton btnLiveSettingCamHint, @NonNull ImageButton btnLiveSettingMicHint,
      @NonNull Button btnMoreInfo, @NonNull MaterialCheckBox checkBoxLiveSettingCam,
      @NonNull MaterialCheckBox checkBoxLiveSettingChat,
      @NonNull MaterialCheckBox checkBoxLiveSettingMic, @NonNull SwipeRefreshLayout contentView,
      @NonNull ImageView imgLiveIcon, @NonNull CircleImageView imgSessionAvatar,
      @NonNull LinearLayout linearLiveSessionSettings, @NonNull LinearLayout linearMoreInfo,
      @NonNull TextView txtLiveMessage, @NonNull TextView txtParticipants,
      @NonNull TextView txtSessionDate, @NonNull TextView txtSessionName,
      @NonNull TextView txtSessionOwner) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnLiveSettingCamHint = btnLiveSettingCamHint;
    this.btnLiveSettingMicHint = btnLiveSettingMicHint;
    this.btnMoreInfo = btnMoreInfo;
    this.checkBoxLiveSettingCam = checkBoxLiveSettingCam;
    this.checkBoxLiveSettingChat = checkBoxLiveSettingChat;
    this.checkBoxLiveSettingMic = checkBoxLiveSettingMic;
    this.contentView = contentView;
    this.imgLiveIcon = imgLiveIcon;
    this.imgSessionAvatar = imgSessionAvatar;
    this.linearLiveSessionSettings = linearLiveSessionSettings;
    this.linearMoreInfo = linearMoreInfo;
    this.txtLiveMessage = txtLiveMessage;
    this.txtSessionDate = txtSessionDate;
    this.txtSessionName = txtSessionName;
    this.txtSessionOwner = txtSessionOwner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater, so the returned view is always the layout's
    // FrameLayout root, which bind casts. A requested attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_live_session, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSessionBinding bind(@NonNull View rootView) {
    // Updated before each of the seventeen lookups so the error path knows which view failed.
    int id;
    // Any null result breaks to the throw after this block. Example: if
    // check_box_live_setting_chat is missing, that id is reported and none of the ten lookups
    // after it run.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_live_setting_cam_hint;
      ImageButton btnLiveSettingCamHint = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveSettingCamHint == null) {
        break missingId;
      }

      id = R.id.btn_live_setting_mic_hint;
      ImageButton btnLiveSettingMicHint = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveSettingMicHint == null) {
        break missingId;
      }

      id = R.id.btn_more_info;
      Button btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.check_box_live_setting_cam;
      MaterialCheckBox checkBoxLiveSettingCam = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLiveSettingCam == null) {
        break missingId;
      }

      id = R.id.check_box_live_setting_chat;
      MaterialCheckBox checkBoxLiveSettingChat = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLiveSettingChat == null) {
        break missingId;
      }

      id = R.id.check_box_live_setting_mic;
      MaterialCheckBox checkBoxLiveSettingMic = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLiveSettingMic == null) {
        break missingId;
      }

      // R.id.contentView is the same constant other bindings in this package use, sometimes for a
      // FrameLayout. Resource ids are shared across layouts, and only the expected type differs.
      // Here a non-SwipeRefreshLayout with this id throws ClassCastException.
      id = R.id.contentView;
      SwipeRefreshLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.img_live_icon;
      ImageView imgLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveIcon == null) {
        break missingId;
      }

      id = R.id.img_session_avatar;
      CircleImageView imgSessionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgSessionAvatar == null) {
        break missingId;
      }

      id = R.id.linear_live_session_settings;
      LinearLayout linearLiveSessionSettings = ViewBindings.findChildViewById(rootView, id);
      if (linearLiveSessionSettings == null) {
        break missingId;
      }

      id = R.id.linear_more_info;
      LinearLayout linearMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearMoreInfo == null) {
        break missingId;
      }

      id = R.id.txt_live_message;
      TextView txtLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMessage == null) {
        break missingId;
      }

      // Needs to be present for bind to succeed, though the binding gives no access to it
      // afterwards.
      id = R.id.txt_participants;
      TextView txtParticipants = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipants == null) {
        break missingId;
      }

      id = R.id.txt_session_date;
      TextView txtSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionDate == null) {
        break missingId;
      }

      id = R.id.txt_session_name;
      TextView txtSessionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionName == null) {
        break missingId;
      }

      id = R.id.txt_session_owner;
      TextView txtSessionOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtSessionOwner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast fails for any other root
      // type.
      return new FragmentLiveSessionBinding((FrameLayout) rootView, btnAction, btnLiveSettingCamHint, btnLiveSettingMicHint, btnMoreInfo, checkBoxLiveSettingCam, checkBoxLiveSettingChat, checkBoxLiveSettingMic, contentView, imgLiveIcon, imgSessionAvatar, linearLiveSessionSettings, linearMoreInfo, txtLiveMessage, txtParticipants, txtSessionDate, txtSessionName, txtSessionOwner);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
