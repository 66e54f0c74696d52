package be.garvevel.mobile.modules.planner.detail.assignment.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

/**
 * Each get() builds a fresh PlannedAssignmentEditViewModel with repository, session manager and
 * attachments use case, all taken from their providers per call.
 */
public final class PlannedAssignmentEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedAssignmentEditViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Argument order repository, session manager, attachments use case must stay aligned with the
    // view model constructor.
    return new PlannedAssignmentEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
