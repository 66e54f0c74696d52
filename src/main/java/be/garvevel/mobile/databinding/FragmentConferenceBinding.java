/*
 * Binds the conference fragment layout, held in a ScrollView root, to typed views. These include
 * title, message, image, progress bar, action and more-info buttons, camera, microphone and chat
 * checkboxes with hint buttons for camera and microphone, and the containers around the settings
 * and the more-info area. inflate builds the tree from fragment_conference, and bind looks up
 * fourteen children in a fixed order, throwing with the name of the first one absent. On success
 * the binding exposes most of those children as public final fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Immutable: each field is set once from bind, so recreating the view tree needs a new binding.
 */
public final class FragmentConferenceBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnMoreInfo;

  @NonNull
  public final Button conferenceAction;

  @NonNull
  public final ImageView conferenceImage;

  @NonNull
  public final TextView conferenceMessage;

  @NonNull
  public final ProgressBar conferenceProgress;

  @NonNull
  public final MaterialCheckBox conferenceSessionSettingCam;

  /**
   * The camera and microphone checkboxes each have a separate ImageButton hint; chat has none in
   * this binding.
   */
  @NonNull
  public final ImageButton conferenceSessionSettingCamHint;

  @NonNull
  public final MaterialCheckBox conferenceSessionSettingChat;

  @NonNull
  public final MaterialCheckBox conferenceSessionSettingMic;

  @NonNull
  public final ImageButton conferenceSessionSettingMicHint;

  @NonNull
  public final LinearLayout conferenceSessionSettings;

  @NonNull
  public final TextView conferenceTitle;

  @NonNull
  public final LinearLayout linearMoreInfo;

  /**
   * The parameter order follows bind's lookup order, which is also the order in which missing
   * views are detected.
   */
  public FragmentConferenceBinding(@NonNull ScrollView rootView, @NonNull Button btnMoreInfo,
      @NonNull Button conferenceAction, @NonNull ImageView conferenceImage,
      @NonNull TextView conferenceMessage, @NonNull ProgressBar conferenceProgress,
      @NonNull MaterialCheckBox conferenceSessionSettingCam,
      @NonNull ImageButton conferenceSessionSettingCamHint,
      @NonNull MaterialCheckBox conferenceSessionSettingChat,
      @NonNull MaterialCheckBox conferenceSessionSettingMic,
      @NonNull ImageButton conferenceSessionSettingMicHint,
      @NonNull LinearLayout conferenceSessionSettings, @NonNull TextView conferenceSettingsTitle,
      @NonNull TextView conferenceTitle, @NonNull LinearLayout linearMoreInfo) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.conferenceAction = conferenceAction;
    this.conferenceImage = conferenceImage;
    this.conferenceMessage = conferenceMessage;
    this.conferenceProgress = conferenceProgress;
    this.conferenceSessionSettingCam = conferenceSessionSettingCam;
    this.conferenceSessionSettingCamHint = conferenceSessionSettingCamHint;
    this.conferenceSessionSettingChat = conferenceSessionSettingChat;
    this.conferenceSessionSettingMic = conferenceSessionSettingMic;
    this.conferenceSessionSettingMicHint = conferenceSessionSettingMicHint;
    this.conferenceSessionSettings = conferenceSessionSettings;
    this.conferenceTitle = conferenceTitle;
    this.linearMoreInfo = linearMoreInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is this layout's ScrollView, not the parent.
    // The parent, when given, only shapes layout params, and a true attachToParent needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConferenceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the id that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and landing on the
    // throw.
    missingId: {
      id = R.id.btn_more_info;
      Button btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.conference_action;
      Button conferenceAction = ViewBindings.findChildViewById(rootView, id);
      if (conferenceAction == null) {
        break missingId;
      }

      id = R.id.conference_image;
      ImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceImage == null) {
        break missingId;
      }

      id = R.id.conference_message;
      TextView conferenceMessage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceMessage == null) {
        break missingId;
      }

      id = R.id.conference_progress;
      ProgressBar conferenceProgress = ViewBindings.findChildViewById(rootView, id);
      if (conferenceProgress == null) {
        break missingId;
      }

      // MaterialCheckBox lookups rely on the generic return of findChildViewById. A view of
      // another type under this id throws ClassCastException at the assignment rather than the
      // missing-view error.
      id = R.id.conference_session_setting_cam;
      MaterialCheckBox conferenceSessionSettingCam = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettingCam == null) {
        break missingId;
      }

      id = R.id.conference_session_setting_cam_hint;
      ImageButton conferenceSessionSettingCamHint = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettingCamHint == null) {
        break missingId;
      }

      id = R.id.conference_session_setting_chat;
      MaterialCheckBox conferenceSessionSettingChat = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettingChat == null) {
        break missingId;
      }

      id = R.id.conference_session_setting_mic;
      MaterialCheckBox conferenceSessionSettingMic = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettingMic == null) {
        break missingId;
      }

      id = R.id.conference_session_setting_mic_hint;
      ImageButton conferenceSessionSettingMicHint = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettingMicHint == null) {
        break missingId;
      }

      id = R.id.conference_session_settings;
      LinearLayout conferenceSessionSettings = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSessionSettings == null) {
        break missingId;
      }

      // The settings title must exist for bind to succeed.
      id = R.id.conference_settings_title;
      TextView conferenceSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conferenceSettingsTitle == null) {
        break missingId;
      }

      id = R.id.conference_title;
      TextView conferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (conferenceTitle == null) {
        break missingId;
      }

      id = R.id.linear_more_info;
      LinearLayout linearMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearMoreInfo == null) {
        break missingId;
      }

      // The root cast needs a ScrollView at the top of fragment_conference; any other root type
      // throws ClassCastException.
      return new FragmentConferenceBinding((ScrollView) rootView, btnMoreInfo, conferenceAction, conferenceImage, conferenceMessage, conferenceProgress, conferenceSessionSettingCam, conferenceSessionSettingCamHint, conferenceSessionSettingChat, conferenceSessionSettingMic, conferenceSessionSettingMicHint, conferenceSessionSettings, conferenceSettingsTitle, conferenceTitle, linearMoreInfo);
    }
    // For example, if the microphone hint button is absent, the message ends in
    // id/conference_session_setting_mic_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
