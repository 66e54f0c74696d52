/*
 * Binds fragment_parent_contact_live_session: an action button, a swipe-refresh content view, a
 * live icon, a participants container and several text views, under a FrameLayout root. The
 * inflate overloads create the tree and pass it to bind. bind looks up eight ids in order and
 * fails on the first one absent. Only the root, the button, the participants container and three
 * texts become fields. The refresh view, icon and participants text are still required.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

// View binding for FragmentParentContactLiveSessionBinding
public final class FragmentParentContactLiveSessionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * A LinearLayout grouping participant views; txt_participants itself is not exposed, so it can
   * be changed only through this container or by a separate lookup.
   */
  @NonNull
  public final LinearLayout linearParticipants;

  @NonNull
  public final TextView txtLiveMessage;

  @NonNull
  public final TextView txtSessionDate;

  @NonNull
  public final TextView txtSessionName;

  /**
   * Receives contentView, imgLiveIcon and txtParticipants along with the rest, but assigns none of
   * those three.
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

  @NonNull
  public static FragmentParentContactLiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentContactLiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the FrameLayout itself and bind's cast succeeds.
    View root = inflater.inflate(R.layout.fragment_parent_contact_live_session, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentContactLiveSessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null jumps past the return. Example: if img_live_icon is
    // missing, the error names it even though no field would have held that view.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.contentView;
      // The shared contentView id must refer to a SwipeRefreshLayout in this layout. A view of
      // another class with this id throws ClassCastException at the assignment.
      SwipeRefreshLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.img_live_icon;
      ImageView imgLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveIcon == null) {
        break missingId;
      }

      id = R.id.linear_participants;
      LinearLayout linearParticipants = ViewBindings.findChildViewById(rootView, id);
      if (linearParticipants == null) {
        break missingId;
      }

      id = R.id.txt_live_message;
      TextView txtLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMessage == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout; the three unassigned views are passed only to satisfy the
      // constructor.
      return new FragmentParentContactLiveSessionBinding((FrameLayout) rootView, btnAction, contentView, imgLiveIcon, linearParticipants, txtLiveMessage, txtParticipants, txtSessionDate, txtSessionName);
    }
    // Converts the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
