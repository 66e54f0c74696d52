package be.garvevel.mobile.databinding;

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
   * The root is a FrameLayout, and contentView is the SwipeRefreshLayout that holds the session
   * details.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageButton btnLiveSettingCamHint;

  @NonNull
  public final ImageButton btnLiveSettingMicHint;

  @NonNull
  public final Button btnMoreInfo;

  /**
   * The camera, chat and microphone checkboxes are separate fields, and the camera and microphone
   * ones each have a matching hint button.
   */
  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingCam;

  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingChat;

  @NonNull
  public final MaterialCheckBox checkBoxLiveSettingMic;

  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final ImageView imgLiveIcon;

  @NonNull
  public final CircleImageView imgSessionAvatar;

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
   * txtParticipants is accepted but not stored, so the participant count view cannot be reached
   * through this binding.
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
}
