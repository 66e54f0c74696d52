/*
 * The view side of the evaluation grades screen. Its content, a list of pupil grade presences,
 * goes through the MvpLceeView contract. The other calls set the evaluation for the header row and
 * open the grade screen, the evaluation editor or the virtual-evaluation message.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.List;
import java.util.Map;

/**
 * The grades of one evaluation, a row per pupil; a row opens the pupil's grade, the header the
 * evaluation's editor.
 */
public interface EvaluationGradesContract$View extends MvpLceeView<List<PupilGradePresence>> {

    void setEvaluation(Evaluation evaluation);

    /**
     * The fragment stores all of these, including the whole presence list and the chosen position,
     * in the application-wide EvaluationGradeData before starting the grade activity.
     */
    void showGrade(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookObject,
                   Period period, Evaluation evaluation, PupilGradePresence pupilGradePresence, int position,
                   List<PupilGradePresence> pupilGradePresences);

    void showVirtualEvaluationMessage();

    /**
     * teacherId passes unchanged to EvaluationEditorActivity.newIntent, and columns is copied into
     * a new ArrayList.
     */
    void showEvaluationEditor(boolean isNew, Evaluation evaluation, Map<Long, List<Component>> components, List<Course> courses,
                              Period period, GradebookContext gradebookContext, long teacherId, List<Column> columns);
}
