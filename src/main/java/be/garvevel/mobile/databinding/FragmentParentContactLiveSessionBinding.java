package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentParentContactLiveSessionBinding
public final class FragmentParentContactLiveSessionBinding implements ViewBinding {
  /**
   * contentView, imgLiveIcon and txtParticipants are passed in but dropped, so only six of the
   * nine views are exposed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout linearParticipants;

  @NonNull
  public final TextView txtLiveMessage;

  @NonNull
  public final TextView txtSessionDate;

  @NonNull
  public final TextView txtSessionName;

  /**
   * Four TextView arguments appear in sequence, with txtParticipants among them, so inserting or
   * reordering parameters can shift values into the wrong fields without any error.
   */
  public FragmentParentContactLiveSessionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAction, @NonNull SwipeRefreshLayout contentView,
      @NonNull ImageView imgLiveIcon, @NonNull LinearLayout linearParticipants,
      @NonNull TextView txtLiveMessage, @NonNull TextView txtParticipants,
      @NonNull TextView txtSessionDate, @NonNull TextView txtSessionName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.linearParticipants = linearParticipants;
    this.txtLiveMessage = txtLiveMessage;
    this.txtSessionDate = txtSessionDate;
    this.txtSessionName = txtSessionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
