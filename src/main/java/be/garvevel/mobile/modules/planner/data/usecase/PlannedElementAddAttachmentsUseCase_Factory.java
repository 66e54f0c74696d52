/*
 * Supplies PlannedElementAddAttachmentsUseCase objects through a Provider. Each get() asks the two
 * held providers for an UploadRepository and a PlannerRepository and passes them to newInstance,
 * so every call builds a new use case and none is cached here.
 */
package be.garvevel.mobile.modules.planner.data.usecase;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.network.repositories.UploadRepository;

import javax.inject.Provider;

public final class PlannedElementAddAttachmentsUseCase_Factory implements Provider<PlannedElementAddAttachmentsUseCase> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannedElementAddAttachmentsUseCase_Factory(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public PlannedElementAddAttachmentsUseCase get() {
    // The providers are asked at each get(), not at construction, so whether the repositories are
    // shared or fresh depends on the providers passed in.
    return newInstance(uploadRepositoryProvider.get(), plannerRepositoryProvider.get());
  }

  /**
   * Stores the two providers without calling them; nothing is resolved until get() runs.
   */
  public static PlannedElementAddAttachmentsUseCase_Factory create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PlannerRepository> plannerRepositoryProvider) {
    return new PlannedElementAddAttachmentsUseCase_Factory(uploadRepositoryProvider, plannerRepositoryProvider);
  }

  /**
   * Builds the use case straight from repositories the caller already holds, with no providers
   * involved.
   */
  public static PlannedElementAddAttachmentsUseCase newInstance(
      UploadRepository uploadRepository, PlannerRepository plannerRepository) {
    return new PlannedElementAddAttachmentsUseCase(uploadRepository, plannerRepository);
  }
}
