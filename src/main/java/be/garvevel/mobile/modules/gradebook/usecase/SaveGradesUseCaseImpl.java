/*
 * Saves one grade through the gradebook repository and copies the server's answer back onto the
 * caller's Grade object. A copy of the grade is sent to the service, while the original is posted
 * as a GradebookGradeSavedEvent at once and again after a successful save. The response either
 * reports a closed period or supplies updated grades and slot grades, which are merged into the
 * original before the listener is told. Every failure path ends in savingGradeFailed with the
 * original grade.
 */
package be.garvevel.mobile.modules.gradebook.usecase;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.modules.gradebook.responses.SaveGradesResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;

import io.reactivex.Single;

import org.json.JSONObject;

import java.util.List;

import javax.inject.Inject;

public class SaveGradesUseCaseImpl implements SaveGradesUseCase {

	public final GradebookRepository gradebookService;

	@Inject
	public SaveGradesUseCaseImpl(GradebookRepository gradebookService) {
		this.gradebookService = gradebookService;
	}

	@Override
	public void saveGrades(final Grade grade, GradebookContext context, SharedGradebook gradebook, final Listener listener) {

		// The copy is what travels to the service, so the request carries the values as they were
		// at call time even though the original is mutated later in the callback.
		final Grade gradeClone = new Grade(grade);

		// Posted before the request is made, so listeners see the edited grade before the server
		// has answered.
		Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(grade));

		Single<GradebookStatusCodeStringResponse> single = gradebookService.saveGrades(gradeClone, context, DataHelper.getCurrentTeacherId(gradebook));
		// The subscriber callbacks run on whatever scheduler the provider's transformer selects.
		single = single.compose(Application.getInstance().appComponent.schedulerProvider().<GradebookStatusCodeStringResponse>singleTransformIoToUi());
		single.subscribe(response -> {
			try {
				final int statusCode = response.getStatusCode();
				// The body is parsed before the status check, so an unparsable body goes to the
				// catch block even when the status is 202.
				final JSONObject responseJSON = new JSONObject(response.getResponse());

				// status code 202 signals that the grading period is closed
				if (statusCode == 202) {
					listener.periodIsClosed();
				} else {
					SaveGradesResponseObject saveResponse = new SaveGradesResponseObject(responseJSON);
					final List<Grade> updatedGrades = saveResponse.getGrades();
					for (Grade updatedGrade : updatedGrades) {
						// Only the first updated grade whose refID, classID and pupilID all equal
						// the original's is applied; a null in any of those IDs on the original
						// skips the merge entirely.
						if (grade != null &&
								grade.getRefID() != null &&
								grade.getRefID().equals(updatedGrade.getRefID()) &&
								grade.getClassID() != null &&
								grade.getClassID().equals(updatedGrade.getClassID()) &&
								grade.getPupilID() != null &&
								grade.getPupilID().equals(updatedGrade.getPupilID())
								) {

							grade.initGrade(updatedGrade);
							break;
						}
					}
					final List<Grade> slotGrades = saveResponse.getSlotGrades();
					// There is no break here, so if several slot grades share the original's
					// gradeID, the last one's grade value and lock flag win.
					for (Grade slotGrade : slotGrades) {
						if ((slotGrade.getGradeID() != null &&
								grade != null &&
								grade.getGradeID() != null) &&
								slotGrade.getGradeID().equals(grade.getGradeID())
								) {
							grade.setGrade(slotGrade.getGrade());
							grade.setLocked(slotGrade.isLocked());
						}
					}
					listener.success(grade);
					Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(grade));
				}
			} catch (Exception e) {
				// Covers JSON parsing errors and anything thrown while merging or notifying; these
				// are also logged, unlike errors from the Single itself.
				listener.savingGradeFailed(grade);
				Application.getInstance().appComponent.crashLogger().logException("grade not saved error", e);
			}
		}, throwable -> listener.savingGradeFailed(grade));
	}
}
