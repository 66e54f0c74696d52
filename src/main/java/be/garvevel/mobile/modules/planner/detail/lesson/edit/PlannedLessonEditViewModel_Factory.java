package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

/**
 * Builds a PlannedLessonEditViewModel per get call; each call asks all three providers again, so
 * scoping of the repository, session and use case is decided by those providers, not here.
 */
public final class PlannedLessonEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedLessonEditViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Arguments are passed positionally as repository, session manager, attachment use case;
    // reordering the constructor parameters requires changing this call.
    return new PlannedLessonEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
