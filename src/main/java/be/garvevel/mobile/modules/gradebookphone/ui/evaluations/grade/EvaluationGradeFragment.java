/*
 * Shows the grade editor for the pupil currently selected in the shared evaluationGradeData. When
 * its view is created, it builds a new editor presenter, fills it from the shared data, and picks
 * a ratings or calculator layout based on the evaluation type. It also adds a grade-info presenter
 * and wires the previous and next buttons to the host's Listener. The save menu action asks the
 * editor to save, and closes the activity only when that succeeds.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo.EvaluationGradeInfoEditorPresenter;
import be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo.EvaluationGradeInfoEditorView;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor.EvaluationGradeEditorPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor.EvaluationGradeEditorView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedHashMap;

public class EvaluationGradeFragment extends BaseFragment implements EvaluationGradeEditorView.Listener {

  @BindView(R.id.editor) public EvaluationGradeEditorView mEditor;

  /**
   * Set in onAttach. It stays null when the host does not implement Listener, and then the
   * previous and next buttons do nothing.
   */
  public Listener mListener;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gradebook_evaluation_grade, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    EvaluationGradeData evaluationGradeData = Application.getInstance().evaluationGradeData;
    GradebookContext gradebookContext = evaluationGradeData.gradebookContext;
    SharedGradebook sharedGradebook = evaluationGradeData.sharedGradebook;
    InitGradebookResponseObject initGradebookObject = evaluationGradeData.initGradebookObject;
    Period period = evaluationGradeData.period;
    Evaluation evaluation = evaluationGradeData.evaluation;
    PupilGradePresence pupilGradePresence = evaluationGradeData.pupilGradePresence;

    // The presenter is attached before the view is used through getView below. Its fields are
    // filled before any of those calls, since the init methods receive values read from them.
    mEditor.mListener = this;
    EvaluationGradeEditorPresenter presenter = new EvaluationGradeEditorPresenter();
    mEditor.mPresenter = presenter;
    presenter.attachView(mEditor);
    presenter.mGradebookContext = gradebookContext;
    presenter.mSharedGradebook = sharedGradebook;
    presenter.mPeriod = period;
    presenter.mEvaluation = evaluation;
    presenter.mPupilGradePresence = pupilGradePresence;

    if (evaluation.isRatingType()) {
      presenter.getView().initRatingsView(presenter.mEvaluation, presenter.mPupilGradePresence);
    } else {
      presenter.getView().initCalculatorView(presenter.mEvaluation, presenter.mPupilGradePresence);
    }
    // The period's open state is passed to the view. onCreateOptionsMenu reads the same state to
    // decide whether saving is offered.
    presenter.getView().showPeriod(presenter.mPeriod.isOpen());
    // A pupil outside the evaluation's group can't be graded
    if (!presenter.mEvaluation.containsMember(presenter.mPupilGradePresence.getPupil())) {
      presenter.getView().disableInput();
      presenter.getView().showPupilNotInLesgroupMessage();
    }

    EvaluationGradeInfoEditorView gradeInfoEditorView = mEditor.mEvaluationGradeInfoEditorView;
    LinkedHashMap<String, Option> gradeInfoOptions = initGradebookObject.getGradeInfoOptions();
    // The grade-info editor gets its own presenter, built from the same evaluation and pupil, with
    // the option list taken from the initial gradebook response.
    gradeInfoEditorView.mPresenter = new EvaluationGradeInfoEditorPresenter(gradeInfoEditorView, evaluation, gradeInfoOptions, pupilGradePresence);

    mEditor.mBtnPrevious.setOnClickListener(v -> {
      if (mListener != null) mListener.selectPreviousPupil();
    });
    mEditor.mBtnNext.setOnClickListener(v -> {
      if (mListener != null) mListener.selectNextPupil();
    });
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // setListener supplies the object to cast. A failed cast leaves the fragment with no listener
    // instead of crashing the attach.
    try {
      mListener = (Listener) setListener();
    } catch (ClassCastException e) {
      mListener = null;
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu_fragment_gradebook_save, menu);
    // Only the first menu item is toggled, so the save action must stay first in the menu
    // resource. This reads the presenter set in onViewCreated, so it relies on the view already
    // being created.
    menu.getItem(0).setVisible(((EvaluationGradeEditorPresenter) mEditor.mPresenter).mPeriod.isOpen());
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_menu_save:
        // If save returns false, the screen stays open. Finishing the activity also clears the
        // shared grade data in its onDestroy.
        if (mEditor.save()) {
          getActivity().finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Implemented by the host activity to move to another pupil. Each move replaces this fragment
   * with a new one.
   */
  public interface Listener {
    void selectNextPupil();

    void selectPreviousPupil();
  }
}
