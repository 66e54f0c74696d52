package be.garvevel.mobile.modules.planner.detail.activity.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

/**
 * Returns a fresh PlannedActivityEditViewModel per get(). The attachments use case is a third
 * dependency beyond repository and session, resolved from its provider on each call.
 */
public final class PlannedActivityEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedActivityEditViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Positional order repository, session manager, attachments use case must follow the
    // constructor; the first two share types with other factories, so a swap would not compile
    // silently only if types differ.
    return new PlannedActivityEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
