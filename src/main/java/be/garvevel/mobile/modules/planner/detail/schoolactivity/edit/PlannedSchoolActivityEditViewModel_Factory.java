package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Only edit factory that also injects a Gson instance, alongside the repository, session manager
 * and attachment use case.
 */
public final class PlannedSchoolActivityEditViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedSchoolActivityEditViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider, Provider<Gson> gsonProvider,
      Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  @Override
  public Object get() {
    // Four positional arguments in the order repository, session manager, Gson, attachment use
    // case; Gson sits third, so swapping it with the use case would not match the constructor.
    return new PlannedSchoolActivityEditViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get(), gsonProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
