package be.garvevel.mobile.modules.planner.detail.routine.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

/**
 * Builds a PlannedRoutineEditViewModel per get call, adding the attachment use case that the
 * routine detail factory does not need.
 */
public final class PlannedRoutineEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedRoutineEditViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Order repository, session manager, attachment use case must follow the view model
    // constructor.
    return new PlannedRoutineEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
