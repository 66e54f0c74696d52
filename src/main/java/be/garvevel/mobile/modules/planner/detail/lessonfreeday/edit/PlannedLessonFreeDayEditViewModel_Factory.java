package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

/**
 * Builds a PlannedLessonFreeDayEditViewModel per get call; the attachment use case provider is
 * what separates it from the read-only free-day factory.
 */
public final class PlannedLessonFreeDayEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedLessonFreeDayEditViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Each get call resolves all three providers anew, so whether instances are shared depends on
    // how those providers are scoped elsewhere.
    return new PlannedLessonFreeDayEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
