/*
 * Fragment base for screens with loading, content, error and empty states. It binds the four views
 * from the layout and routes state changes to LceeAnimator, and a tap on the error view calls
 * loadData(false). Subclasses supply the error text through getErrorMessage and implement the
 * remaining MvpLceeView methods.
 */
package be.garvevel.mobile.common.mvp.lcee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Objects;

/**
 * CV is the content view's type, so subclasses get a typed contentView without casting.
 */
public abstract class MvpLceeFragment<CV extends View, M, V extends MvpLceeView<M>, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements MvpLceeView<M> {
	public CV contentView;
	public View emptyView;
	public TextView errorView;
	public View loadingView;

	public abstract String getErrorMessage(Throwable th, boolean z);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// These references are dropped once the view hierarchy is destroyed; onViewCreated sets
		// them again for a new view.
		this.loadingView = null;
		this.contentView = null;
		this.errorView = null;
	}

	@Override
	@CallSuper
	@SuppressLint({ "WrongViewCast" })
	public void onViewCreated(View view , @Nullable Bundle bundle) {
		super.onViewCreated(view, bundle);
		// The layout must contain all four ids; each requireNonNull below fails at once with a
		// NullPointerException whose message names the missing id.
		this.loadingView = view.findViewById(R.id.loadingView);
		this.contentView = view.findViewById(R.id.contentView);
		this.errorView = view.findViewById(R.id.errorView);
		this.emptyView = view.findViewById(R.id.empty_view);
		Objects.requireNonNull(this.loadingView, "Loading view is null! Have you specified a loading view in your layout xml file? You have to give your loading View the id R.id.loadingView");
		Objects.requireNonNull(this.contentView, "Content view is null! Have you specified a content view in your layout xml file? You have to give your content View the id R.id.contentView");
		Objects.requireNonNull(this.errorView, "Error view is null! Have you specified an error view in your layout xml file? You have to give your error View the id R.id.errorView");
		Objects.requireNonNull(this.emptyView, "Empty view is null! Have you specified an empty view in your layout xml file? You have to give your empty View the id R.id.empty_view");
		this.errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MvpLceeFragment.this.loadData(false);
			}
		});
	}

	@Override
	public void showContent() {
		LceeAnimator.showContent(this.loadingView, this.contentView, this.errorView, this.emptyView);
	}

	@Override
	public void showContentWithoutAnimation() {
		// Jumps straight to the content state, skipping LceeAnimator's transition.
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmpty() {
		LceeAnimator.showEmpty(this.loadingView, this.contentView, this.errorView, this.emptyView);
	}

	@Override
	public void showError(Throwable th, boolean z) {
		String errorMessage = getErrorMessage(th, z);
		// When z is true the message goes to a short toast, shown only while the fragment has an
		// activity, and the views stay as they are.
		if (z) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		this.errorView.setText(errorMessage);
		// Otherwise content and empty are hidden at once, and the error view cross-fades over the
		// loading view in 200 ms.
		final View inView = this.loadingView;
		final CV outView = this.contentView;
		final TextView inView2 = this.errorView;
		View view2 = this.emptyView;
		outView.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		AnimatorSet animatorSet = new AnimatorSet();
		Animator[] animatorArr = new Animator[2];
		// With a single value each animator starts from the view's current alpha, so the error
		// view fades up to 1 from wherever it was and the loading view fades down to 0.
		animatorArr[0] = ObjectAnimator.ofFloat(inView2, "alpha", new float[] { 1.0f });
		animatorArr[1] = ObjectAnimator.ofFloat(inView, "alpha", new float[] { 0.0f });
		animatorSet.playTogether(animatorArr);
		animatorSet.setDuration(200);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				// Loading is hidden and its alpha restored to 1, so a later showLoading displays
				// it fully opaque.
				inView.setVisibility(View.GONE);
				inView.setAlpha(1.0f);
			}

			@Override
			public void onAnimationStart(Animator animator) {
				super.onAnimationStart(animator);
				inView2.setVisibility(View.VISIBLE);
			}
		});
		animatorSet.start();
	}

	@Override
	public void showLoading(boolean z) {
		// Only a z of false switches to the loading view; with z true the current views are left
		// unchanged.
		if (!z) {
			LceeAnimator.showLoading(this.loadingView, this.contentView, this.errorView, this.emptyView);
		}
	}
}
