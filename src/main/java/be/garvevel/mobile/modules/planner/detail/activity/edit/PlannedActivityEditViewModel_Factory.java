/*
 * Assembles PlannedActivityEditViewModel from four providers: the saved-state handle, session
 * manager, planner repository and the attachments use case. The constructor just keeps them, and
 * each get() calls all four once and passes their results in exactly that order to a new view
 * model, returned with its concrete type.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

public final class PlannedActivityEditViewModel_Factory implements Provider<PlannedActivityEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  /**
   * No provider is invoked or checked here, so a null argument is only noticed as a
   * NullPointerException when get() first runs.
   */
  public PlannedActivityEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public PlannedActivityEditViewModel get() {
    return new PlannedActivityEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
