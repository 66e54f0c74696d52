package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the birthdays list views; the four image fields may be null, so callers must check them
 * before use.
 */
public final class FragmentPlannerBirthdaysBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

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

    /**
     * The headerLayout, swipeRefresh and contentFrame parameters are accepted but not stored; only
     * the root, the images and the list are kept.
     */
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
}
