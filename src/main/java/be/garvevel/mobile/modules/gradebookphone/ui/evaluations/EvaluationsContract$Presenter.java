/*
 * Lists the calls the evaluations screen can make on its presenter, which is bound to
 * EvaluationsContract$View through MvpPresenter. init takes the same six values that
 * EvaluationsActivity reads from its Intent, and the other methods load, open or add evaluations
 * and query or open the period.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

public interface EvaluationsContract$Presenter extends MvpPresenter<EvaluationsContract$View> {
	void addNewEvaluation();
	void init(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponse, ArrayList<Pupil> pupils, Period period, ArrayList<Course> courses);
	boolean isPeriodOpen();
	void loadEvaluation(Evaluation evaluation);
	/**
	 * Takes a boxed archive id, so callers can pass null, together with a refresh flag.
	 */
	void loadEvaluations(Long archiveId, boolean refresh);
	void openPeriod();
}
