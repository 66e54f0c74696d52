/*
 * Supplies PlannedSchoolActivityEditViewModel instances from five stored providers: saved state,
 * session manager, planner repository, a Gson instance and the attachment-adding use case. It is
 * the only one of these factories with a Gson dependency. get resolves all five once per call,
 * left to right, and hands them to a new view model.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class PlannedSchoolActivityEditViewModel_Factory implements Provider<PlannedSchoolActivityEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  /**
   * Gson sits between the repository and the use case in both the constructor and get. Keep that
   * position when changing either signature.
   */
  public final Provider<Gson> gsonProvider;
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedSchoolActivityEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<Gson> gsonProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  /**
   * Whether the Gson or repository instances are shared across view models depends on how their
   * providers are bound, not on this class.
   */
  @Override
  public PlannedSchoolActivityEditViewModel get() {
    return new PlannedSchoolActivityEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), gsonProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
