/*
 * Builds PlannedAssignmentEditViewModel objects in the same way as the activity edit factory. It
 * keeps four providers in final fields, and get() resolves the saved-state handle, session
 * manager, planner repository and attachment use case in that order and passes them straight to
 * the constructor.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

public final class PlannedAssignmentEditViewModel_Factory implements Provider<PlannedAssignmentEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  /**
   * Provides the PlannedElementAddAttachmentsUseCase, which is fetched again on every get(), like
   * the other three dependencies.
   */
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedAssignmentEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  /**
   * The typed override returns PlannedAssignmentEditViewModel directly, so no cast is needed, and
   * any exception thrown by a provider propagates out uncaught.
   */
  @Override
  public PlannedAssignmentEditViewModel get() {
    return new PlannedAssignmentEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
