/*
 * Declares what the presenter can ask the evaluations screen to do. As an MvpLceeView over a list
 * of evaluations, it receives loading and content states, and besides these it is told to open the
 * editor for a new evaluation, open an existing one, show a period, and set the evaluation list
 * together with its archives. The editor and detail calls carry the full gradebook context they
 * need, including component lists grouped under Long keys.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface EvaluationsContract$View extends MvpLceeView<List<Evaluation>> {

	/**
	 * The archive id is a primitive long here, so this call cannot receive null as an archive id.
	 */
	void openNewEvaluationEditor(Evaluation evaluation, Map<Long, List<Component>> componentsPerCourse, List<Course> courses, Period period, GradebookContext gradebookContext, long archiveId, List<Column> columns);
	void openEvaluation(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponse, ArrayList<Pupil> pupils, Period period, Evaluation evaluation, Map<Long, List<Component>> componentsMap, ArrayList<Course> courses, List<Column> columns);
	void showPeriod(Period period);
	/**
	 * Sets the evaluations along with the list of archives in one call.
	 */
	void setData(List<Evaluation> pData, List<Archive> archives);
}
