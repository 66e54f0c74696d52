/*
 * Inflates fragment_planner_birthdays and binds its views, some of which may be absent. bind looks
 * up every id in a fixed order, but only swipe_refresh, content_frame and recycler_view are
 * checked: a missing one stops binding with a NullPointerException naming it, while header_layout
 * and the four ImageView lookups keep whatever they return, null included. Callers must therefore
 * null-check the @Nullable image fields before use.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlannerBirthdaysBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Null when the inflated tree has no img_background view; the same holds for the other three
     * ImageView fields below.
     */
    @Nullable
    public final ImageView imgBackground;

    @Nullable
    public final ImageView imgConfetti;

    @Nullable
    public final ImageView imgFlags;

    @Nullable
    public final ImageView imgIllustration;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentPlannerBirthdaysBinding(@NonNull FrameLayout rootView,
            @Nullable RelativeLayout headerLayout, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull FrameLayout contentFrame, @Nullable ImageView imgBackground,
            @Nullable ImageView imgConfetti, @Nullable ImageView imgFlags,
            @Nullable ImageView imgIllustration, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imgBackground = imgBackground;
        this.imgConfetti = imgConfetti;
        this.imgFlags = imgFlags;
        this.imgIllustration = imgIllustration;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerBirthdaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_birthdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerBirthdaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not checked: the result, null or not, is passed on to the constructor and binding
      // continues.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);

      // First required lookup; if it fails, id already holds swipe_refresh, so the exception names
      // it rather than header_layout.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The four image lookups overwrite id without any check, so a later failure on recycler_view
      // still reports recycler_view, never an image id.
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_confetti;
      ImageView imgConfetti = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_flags;
      ImageView imgFlags = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_illustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException after all
      // lookups have run.
      return new FragmentPlannerBirthdaysBinding((FrameLayout) rootView, headerLayout, swipeRefresh, contentFrame, imgBackground, imgConfetti, imgFlags, imgIllustration, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
