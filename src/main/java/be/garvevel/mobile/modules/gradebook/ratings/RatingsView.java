/*
 * Draws a rating scale as a list of tappable rows and keeps the chosen symbol in its presenter. A
 * tap writes the tapped symbol into the presenter and redraws every row from the presenter's
 * state, so the highlight follows the stored symbol. mPresenter must hold a RatingsPresenter
 * before taps or getRating rely on it.
 */
package be.garvevel.mobile.modules.gradebook.ratings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.modules.gradebook.adapters.EvaluationRatingAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class RatingsView extends FrameLayout implements RatingsContract$View {

    public RatingsContract$Presenter mPresenter;
    @BindView(R.id.linear_ratings) public LinearLayout linearRatings;

    /**
     * When false, taps are ignored and the chosen rating stays as it is.
     */
    public boolean mEnabled = true;

    /**
     * The layout is inflated without a parent, added as the only child and then bound, so
     * linearRatings is ready before any showRatings call.
     */
    public RatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = inflate(getContext(), R.layout.gradebook_evaluation_grade_rating, null);
        addView(inflated);
        ButterKnife.bind(this, inflated);
    }

    public RatingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflated = inflate(getContext(), R.layout.gradebook_evaluation_grade_rating, null);
        addView(inflated);
        ButterKnife.bind(this, inflated);
    }

    public String getRating() {
        return mPresenter == null ? null : ((RatingsPresenter) mPresenter).mRatingSymbol;
    }

    @Override
    public void showRatings(List<Rating> ratings, String selected) {
        linearRatings.removeAllViews();
        Rating rating = null;
        // With duplicate symbols the last matching rating is highlighted; a null selection
        // highlights none.
        if (selected != null) {
            for (Rating ratingObject : ratings) {
                if (ratingObject.getSymbol().equals(selected)) {
                    rating = ratingObject;
                }
            }
        }

        EvaluationRatingAdapter evaluationRatingAdapter = new EvaluationRatingAdapter(getContext(), ratings, rating);
        for (int x = 0; x < evaluationRatingAdapter.getCount(); x++) {
            // Row x is paired with ratings.get(x), so the adapter must have one row per rating, in
            // the same order.
            final Rating clickedRating = ratings.get(x);
            View view = evaluationRatingAdapter.getView(x, null, null);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEnabled) {
                        // select the clicked rating and redraw the list
                        RatingsPresenter presenter = (RatingsPresenter) mPresenter;
                        presenter.mRatingSymbol = clickedRating.getSymbol();
                        if (presenter.isViewAttached()) {
                            presenter.getView().showRatings(presenter.mRatings, presenter.mRatingSymbol);
                        }
                    }
                }
            });
            linearRatings.addView(view);
        }
    }
}
