/*
 * Lets a user enter, change or delete one pupil's grade for an evaluation. Rating-type evaluations
 * use the ratings view, and other evaluations use the calculator, which is limited to the
 * evaluation's maximum. save() copies the entered value, comment and items into the grade held by
 * the presenter and passes the grade to the save use case when it has changed. The delete icon
 * clears the grade and saves it. A closed period disables all input instead. Both mPresenter and
 * mListener are cast to concrete classes, so they must be an EvaluationGradeEditorPresenter and an
 * EvaluationGradeFragment before the calculator or the delete icon is used.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo.EvaluationGradeInfoEditorView;
import be.garvevel.mobile.modules.gradebook.ratings.RatingsPresenter;
import be.garvevel.mobile.modules.gradebook.ratings.RatingsView;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCaseImpl;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeFragment;
import be.garvevel.mobile.services.responses.SuccessCallback;
import be.garvevel.widget.calculator.CalculatorView;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import timber.log.Timber;

public class EvaluationGradeEditorView extends FrameLayout implements EvaluationGradeEditorContract$View {

    @BindView(R.id.calculator_view) public CalculatorView mCalculatorView;
    @BindView(R.id.ratings_view) public RatingsView mRatingsView;
    @BindView(R.id.evaluation_grade_info_editor) public EvaluationGradeInfoEditorView mEvaluationGradeInfoEditorView;
    @BindView(R.id.image_delete) public ImageView mImgDelete;
    @BindView(R.id.btn_previous) public Button mBtnPrevious;
    @BindView(R.id.btn_next) public Button mBtnNext;

    /**
     * Cast to EvaluationGradeEditorPresenter in save() and in the delete handler so they can reach
     * its fields.
     */
    public EvaluationGradeEditorContract$Presenter mPresenter;
    /**
     * Cast to EvaluationGradeFragment in the calculator callback, so only that fragment works
     * here.
     */
    public Listener mListener;

    public EvaluationGradeEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without a parent and then added, so its root gets FrameLayout
        // default params. Binding must come after inflation so that the @BindView fields resolve
        // against the inflated tree.
        View view = inflate(getContext(), R.layout.view_evaluation_grade_editor, null);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Does the same setup as the two-argument constructor.
     */
    public EvaluationGradeEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(getContext(), R.layout.view_evaluation_grade_editor, null);
        addView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initCalculatorView(Evaluation evaluation, PupilGradePresence gradePresence) {
        mCalculatorView.setVisibility(VISIBLE);
        mCalculatorView.setTitle(evaluation.getTitle());
        mCalculatorView.setMaximum(evaluation.getMax());
        // The calculator is reset before the stored grade is loaded, so a pupil without a grade
        // starts from the reset state.
        mCalculatorView.reset();
        if (gradePresence.getGrade() != null)
            mCalculatorView.setInputValue(gradePresence.getGrade().getGrade());
        mCalculatorView.setListener(new SuccessCallback<Float>() {
            @Override
            public void onSuccess(Float gradeResult) {
                // The gradeResult argument is ignored because save() reads the calculator again.
                // The editor moves to the next pupil only when save() accepts the value, for
                // example 18 with a maximum of 20, but not 21.
                if (save())
                    ((EvaluationGradeFragment) mListener).mListener.selectNextPupil();
            }
        });
    }

    @Override
    public void initRatingsView(Evaluation evaluation, PupilGradePresence gradePresence) {
        mRatingsView.setVisibility(VISIBLE);
        // Each call builds a new RatingsPresenter from the pupil's current grade.
        mRatingsView.mPresenter = new RatingsPresenter(mRatingsView, evaluation, gradePresence.getGrade());
    }

    /**
     * Copies the entered values into the pupil's grade and saves it when it changed.
     * Returns false when the entered grade is above the evaluation's maximum.
     */
    public boolean save() {
        // The cast fails unless mPresenter is an EvaluationGradeEditorPresenter.
        EvaluationGradeEditorPresenter presenter = (EvaluationGradeEditorPresenter) mPresenter;
        String rating = mRatingsView.getRating();
        Float result = mCalculatorView.getResult();
        String comment = mEvaluationGradeInfoEditorView.getComment();
        List<String> items = mEvaluationGradeInfoEditorView.getItems();
        // Only one field is written: the rating for rating-type evaluations, and the numeric
        // result for all others.
        if (presenter.mEvaluation.isRatingType()) {
            presenter.mPupilGradePresence.getGrade().setRating(rating);
        } else {
            presenter.mPupilGradePresence.getGrade().setGrade(result);
            // The check runs after setGrade, so a rejected value is already on the grade object,
            // while the comment, the items and saving are skipped. With a maximum of 20, a result
            // of 21 or NaN returns false, and 20 or null goes on.
            if (result != null && !(result <= presenter.mEvaluation.getMax()))
                return false;
        }
        presenter.mPupilGradePresence.getGrade().setInfo(comment);
        presenter.mPupilGradePresence.getGrade().setItems(items);
        // Saving happens only when the grade reports a change. The return value reflects only the
        // maximum check and not how the save turned out.
        if (presenter.mPupilGradePresence.getGrade().hasChanged()) {
            Timber.d("GRADE Changed");
            Grade grade = presenter.mPupilGradePresence.getGrade();
            ((SaveGradesUseCaseImpl) presenter.mSaveGradesUseCase).saveGrades(grade, presenter.mGradebookContext,
                    presenter.mSharedGradebook, new SaveGradeListener(presenter));
        }
        return true;
    }

    @Override
    public void showSavingGradeFailed(Grade grade, String infoText) {
        // Puts a blank line between the generic error text and the supplied detail.
        String message = getContext().getString(R.string.gradebook_error_save) + "\n\n" + infoText;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // A saved event with a null payload is still posted on the app bus after a failure.
        Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(null));
    }

    @Override
    public void deleteRatingsView() {
        // Clears the selected symbol and then redraws the ratings list with nothing selected. The
        // grade model itself is cleared by the delete handler.
        RatingsPresenter ratingsPresenter = (RatingsPresenter) mRatingsView.mPresenter;
        ratingsPresenter.mRatingSymbol = null;
        ratingsPresenter.getView().showRatings(ratingsPresenter.mRatings, ratingsPresenter.mRatingSymbol);
    }

    @Override
    public void deleteCalculatorView() {
        // Clears only the calculator's display, because the delete handler has already set the
        // grade to null.
        mCalculatorView.setInputValue(null);
    }

    @Override
    public void disableInput() {
        // Blocks every input widget and hides the delete icon, so its handler cannot run.
        mRatingsView.mEnabled = false;
        mCalculatorView.disableInput();
        mEvaluationGradeInfoEditorView.mEnabled = false;
        mEvaluationGradeInfoEditorView.editTextComment.setEnabled(false);
        mImgDelete.setVisibility(GONE);
    }

    @Override
    public void showPupilNotInLesgroupMessage() {
        DialogHelper.showPositiveDialog(getContext(), 0, getContext().getString(R.string.GRADEBOOK_PUPIL_NOT_IN_LES_GROUP_TITLE),
                getContext().getString(R.string.GRADEBOOK_PUPIL_NOT_IN_LES_GROUP_MESSAGE),
                getContext().getString(android.R.string.ok), true, null);
    }

    @Override
    public void showPeriodIsCloseMessage() {
        Toast.makeText(getContext(), getContext().getString(R.string.GRADEBOOK_CLOSED_PERIOD), Toast.LENGTH_LONG).show();
        Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(null));
    }

    @Override
    public void showPeriod(boolean isOpenPeriod) {
        // The delete listener is attached only for an open period, so in a closed period the icon
        // has no handler and is hidden as well.
        if (!isOpenPeriod) {
            disableInput();
        } else {
            mImgDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaluationGradeEditorPresenter presenter = (EvaluationGradeEditorPresenter) mPresenter;
                    // Clears the field that matches the evaluation type and refreshes the matching
                    // widget. Unlike save(), it then saves without checking hasChanged.
                    if (presenter.mEvaluation.isRatingType()) {
                        presenter.mPupilGradePresence.getGrade().setRating(null);
                        presenter.getView().deleteRatingsView();
                    } else {
                        presenter.mPupilGradePresence.getGrade().setGrade(null);
                        presenter.getView().deleteCalculatorView();
                    }
                    Grade grade = presenter.mPupilGradePresence.getGrade();
                    ((SaveGradesUseCaseImpl) presenter.mSaveGradesUseCase).saveGrades(grade, presenter.mGradebookContext,
                            presenter.mSharedGradebook, new SaveGradeListener(presenter));
                }
            });
        }
    }

    public interface Listener {

    }
}
