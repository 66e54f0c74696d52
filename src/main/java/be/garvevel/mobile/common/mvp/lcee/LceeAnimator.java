/*
 * Static helpers that switch among four sibling views (loading, content, error, empty) so that one
 * is shown. A switch is either instant, through visibility, or a slide-and-fade from the view
 * currently shown.
 */
package be.garvevel.mobile.common.mvp.lcee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class LceeAnimator {
	/**
	 * Over 500 ms the incoming view fades in while rising from 40 dp below, and the outgoing view
	 * fades out while rising to 40 dp above.
	 */
	public static void animateViewOutIn(@NonNull final View outView, @NonNull final View inView) {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(inView, "alpha", new float[] { 0.0f, 1.0f }), ObjectAnimator.ofFloat(inView, "translationY", new float[] { (float) dpToPx(outView.getContext(), 40.0f), 0 }), ObjectAnimator.ofFloat(outView, "alpha", new float[] { 1.0f, 0.0f }), ObjectAnimator.ofFloat(outView, "translationY", new float[] { 0, (float) (-dpToPx(outView.getContext(), 40.0f)) }));
		animatorSet.setDuration(500);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// Restoring alpha and offsets after hiding leaves outView ready to be shown again
				// without starting faded or displaced.
				outView.setVisibility(View.GONE);
				outView.setAlpha(1.0f);
				inView.setTranslationY(0.0f);
				outView.setTranslationY(0.0f);
			}

			@Override
			public void onAnimationStart(Animator animator) {
				// inView is reset and made visible before the first frame, since a GONE view would
				// not draw its fade-in.
				inView.setTranslationY(0.0f);
				outView.setTranslationY(0.0f);
				inView.setVisibility(View.VISIBLE);
			}
		});
		animatorSet.start();
	}

	/**
	 * Rounds to the nearest pixel for positive values: 40 dp at density 2.0 gives 80.5, truncated
	 * to 80; at 1.5 it gives 60.5, truncated to 60.
	 */
	public static int dpToPx(Context context, float f) {
		return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5);
	}

	public static void showContent(@NonNull View loadingView, @NonNull View contentView, @NonNull View errorView, @NonNull View emptyView) {
		// If content is already shown, the rest is hidden at once and no animation runs; otherwise
		// content animates in, replacing the loading view.
		if (contentView.getVisibility() == View.VISIBLE) {
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			return;
		}
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		animateViewOutIn(loadingView, contentView);
	}

	public static void showEmpty(@NonNull View loadingView, @NonNull View contentView, @NonNull View errorView, @NonNull View emptyView) {
		// The animation source is chosen from whichever of empty, content or loading is visible,
		// checked in that order; when none is visible the empty view appears without animation.
		if (emptyView.getVisibility() == View.VISIBLE) {
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		} else if (contentView.getVisibility() == View.VISIBLE) {
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			animateViewOutIn(contentView, emptyView);
		} else if (loadingView.getVisibility() == View.VISIBLE) {
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			animateViewOutIn(loadingView, emptyView);
		} else {
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public static void showLoading(@NonNull View loadingView, @NonNull View contentView, @NonNull View errorView, @NonNull View emptyView) {
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
}
