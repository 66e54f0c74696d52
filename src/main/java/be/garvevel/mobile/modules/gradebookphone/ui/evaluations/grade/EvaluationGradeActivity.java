/*
 * Hosts the per-pupil grading screen for one evaluation, reading all its state from the shared
 * evaluationGradeData object on the application instance. Each time a pupil is chosen,
 * showFragment puts that pupil's name and avatar in the toolbar and swaps in a fresh
 * EvaluationGradeFragment, which reads the same shared object. Previous and next requests from the
 * fragment move a wrapping index through the pupil list. Saved-grade events keep the grades in
 * that list current.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.utils.AvatarHelper;

import com.squareup.otto.Subscribe;

public class EvaluationGradeActivity extends BaseNavigationActivity implements EvaluationGradeFragment.Listener {

  @Override public int getLayoutId() {
    return R.layout.activity_gradebook_evaluation_grade;
  }

  @Override public String infoBarModule() {
    return "SkoreGradebook";
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When the base class reports a restart after process death, toolbar and fragment setup are
    // skipped entirely.
    if (restartingAfterProcessDeath) return;

    setSupportActionBar(getActionBarToolbar());
    setDefaultUpNavigation(false);
    showFragment();
  }

  @Override public void onDestroy() {
    // Shared grade data lives only as long as this screen; it is kept when the screen is only
    // recreated (a rotation), and cleared when it closes, so later screens must set it again
    // before opening this one.
    if (isFinishing()) {
      Application.getInstance().evaluationGradeData = null;
    }

    super.onDestroy();
  }

  /**
   * A null grade in the event closes the screen. Otherwise the saved grade is copied into every
   * pupil entry that isSameGrade matches, so later fragments show the saved values. Entries with
   * no grade are skipped.
   */
  @Subscribe public void GradeSaved(GradebookGradeSavedEvent event) {
    Grade grade = event.grade;
    if (grade == null) {
      finish();
    } else {
      for (PupilGradePresence pupilGradePresence : Application.getInstance().evaluationGradeData.pupilGradePresences) {
        if (pupilGradePresence.getGrade() != null && pupilGradePresence.getGrade().isSameGrade(grade)) {
          pupilGradePresence.getGrade().initGrade(grade);
        }
      }
    }
  }

  @Override public void selectNextPupil() {
    EvaluationGradeData evaluationGradeData = Application.getInstance().evaluationGradeData;
    // Wraps past the end: with three pupils and positionInList at 2, it becomes 3, which exceeds
    // 2, so it resets to 0. This assumes the list is not empty.
    evaluationGradeData.positionInList++;
    if (evaluationGradeData.positionInList > evaluationGradeData.pupilGradePresences.size() - 1) {
      evaluationGradeData.positionInList = 0;
    }
    evaluationGradeData.pupilGradePresence = evaluationGradeData.pupilGradePresences.get(evaluationGradeData.positionInList);
    showFragment();
  }

  @Override public void selectPreviousPupil() {
    EvaluationGradeData evaluationGradeData = Application.getInstance().evaluationGradeData;
    // Wraps before the start: from 0 it drops to -1, and is then set to size minus one, the last
    // pupil.
    evaluationGradeData.positionInList--;
    if (evaluationGradeData.positionInList < 0) {
      evaluationGradeData.positionInList = evaluationGradeData.pupilGradePresences.size() - 1;
    }
    evaluationGradeData.pupilGradePresence = evaluationGradeData.pupilGradePresences.get(evaluationGradeData.positionInList);
    showFragment();
  }

  public final void showFragment() {
    Pupil pupil = Application.getInstance().evaluationGradeData.pupilGradePresence.getPupil();
    ((TextView) getActionBarToolbar().findViewById(R.id.toolbar_title)).setText(pupil.getFullName());
    AvatarHelper.setAvatarUrlPng((ImageView) getActionBarToolbar().findViewById(R.id.avatar), pupil.getAvatarUrl());

    // A new fragment is made each time, so it rebuilds its editor from the pupil now current in
    // the shared data.
    setMasterFragment(new EvaluationGradeFragment(), false, false);
  }
}
