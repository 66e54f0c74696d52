/*
 * Holds a rating picker's state for one grade: the evaluation's scale symbols, and the chosen
 * symbol read from a new Grade filled from the given one. The constructor attaches the view and
 * draws it at once, so the view must be ready to draw before this is built. The view later writes
 * selections into mRatingSymbol.
 */
package be.garvevel.mobile.modules.gradebook.ratings;

import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

public class RatingsPresenter extends MvpBasePresenter<RatingsContract$View> implements RatingsContract$Presenter {

    public Evaluation mEvaluation;
    public Grade mGrade;
    public String mRatingSymbol;
    public List<Rating> mRatings;

    public RatingsPresenter(RatingsContract$View view, Evaluation evaluation, Grade grade) {
        mEvaluation = evaluation;
        mGrade = new Grade();
        mGrade.initGrade(grade);
        mRatings = mEvaluation.getScaleSymbols();
        mRatingSymbol = mGrade.getRating();
        attachView(view);
        getView().showRatings(mRatings, mRatingSymbol);
    }

}
