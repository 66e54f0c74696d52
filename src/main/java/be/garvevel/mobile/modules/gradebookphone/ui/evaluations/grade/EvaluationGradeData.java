/*
 * Holds everything the grading screen and its fragments share for one evaluation: the gradebook
 * context, the period, the evaluation, and the list of pupils with their grades. positionInList is
 * the index into pupilGradePresences, and pupilGradePresence is the entry at that index; the
 * activity's next and previous methods update both together. The constructor stores the list
 * reference as given, so changes made through either holder are visible to both.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade;

import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.List;

public class EvaluationGradeData {

  public GradebookContext gradebookContext;
  public SharedGradebook sharedGradebook;
  public InitGradebookResponseObject initGradebookObject;
  public Period period;
  public Evaluation evaluation;
  public int positionInList;
  public List<PupilGradePresence> pupilGradePresences;
  public PupilGradePresence pupilGradePresence;

  public EvaluationGradeData(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject object, Period period, Evaluation evaluation, int positionInList, List<PupilGradePresence> pupilGradePresences, PupilGradePresence pupilGradePresence) {
    this.gradebookContext = gradebookContext;
    this.sharedGradebook = sharedGradebook;
    this.initGradebookObject = object;
    this.period = period;
    this.evaluation = evaluation;
    this.positionInList = positionInList;
    this.pupilGradePresences = pupilGradePresences;
    this.pupilGradePresence = pupilGradePresence;
  }
}
