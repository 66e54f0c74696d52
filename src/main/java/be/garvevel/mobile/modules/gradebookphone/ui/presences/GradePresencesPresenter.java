/*
 * Adds nothing to AllPresencesPresenter but the GradePresencesContract$Presenter type; its
 * repository and scheduler provider are injected and handed to the parent constructor.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import javax.inject.Inject;

/**
 * The presences presenter under the name the presence list adapter casts to; it loads and routes
 * exactly as AllPresencesPresenter.
 */
public class GradePresencesPresenter extends AllPresencesPresenter implements GradePresencesContract$Presenter {

    @Inject
    public GradePresencesPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        super(gradebookService, schedulerProvider);
    }
}
