package be.garvevel.mobile.databinding;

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
 * Binding for the conference fragment, whose root is a ScrollView. The camera and microphone
 * checkboxes each have an ImageButton hint beside them. The chat checkbox has no hint.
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
   * conferenceSettingsTitle is a required parameter but is not kept as a field. Every other
   * argument is stored.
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
}
