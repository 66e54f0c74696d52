/*
 * Builds PlannedRoutineEditViewModel instances from four stored providers: saved state, session
 * manager, planner repository and the attachment-adding use case. get asks every provider once per
 * call and passes the results, in that order, to a new view model.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

public final class PlannedRoutineEditViewModel_Factory implements Provider<PlannedRoutineEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  /**
   * The constructor only stores references. A null provider is not caught until get dereferences
   * it.
   */
  public PlannedRoutineEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  /**
   * The session manager comes before the repository here, unlike in the read-only routine factory.
   * A reordering in either view model's constructor needs a matching change in this call.
   */
  @Override
  public PlannedRoutineEditViewModel get() {
    return new PlannedRoutineEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
