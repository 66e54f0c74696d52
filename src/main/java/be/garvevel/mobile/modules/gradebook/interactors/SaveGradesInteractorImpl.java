/*
 * Saves one grade through the injected gradebook repository and reports the outcome to a listener.
 * It first posts a saved-grade event on the application bus. It then sends a separate Grade built
 * from the original, along with the current teacher id taken from the shared gradebook. Finally it
 * subscribes to the returned Single through the scheduler provider's IO-to-UI transformer.
 */
package be.garvevel.mobile.modules.gradebook.interactors;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;

import io.reactivex.Single;

import javax.inject.Inject;

public class SaveGradesInteractorImpl implements SaveGradesInteractor {
    public final GradebookRepository gradebookService;

    @Inject
    public SaveGradesInteractorImpl(GradebookRepository gradebookService) {
        this.gradebookService = gradebookService;
    }

    public void saveGrades(Grade grade, GradebookContext gradebookContext, SharedGradebook sharedGradebook, final Listener listener) {
        final Grade gradeClone = new Grade(grade);
        // The event is posted before the request is made, so bus subscribers hear of the save even
        // if it later fails. It carries the original grade, not the copy that is sent.
        Application.getInstance().appComponent.bus().post(new GradebookGradeSavedEvent(grade));
        Single<GradebookStatusCodeStringResponse> responseSingle = this.gradebookService.saveGrades(gradeClone, gradebookContext, DataHelper.getCurrentTeacherId(sharedGradebook));
        // Both consumers receive the same listener and original grade; the success handler of
        // subscribe is built with 0 and the error handler with 1.
        responseSingle.compose(Application.getInstance().appComponent.schedulerProvider().<GradebookStatusCodeStringResponse>singleTransformIoToUi()).subscribe(
                new SaveGradeResultConsumer(listener, grade, 0),
                new SaveGradeResultConsumer(listener, grade, 1));

    }

}
