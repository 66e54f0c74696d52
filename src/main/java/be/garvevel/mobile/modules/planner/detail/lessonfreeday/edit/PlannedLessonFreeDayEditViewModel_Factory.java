/*
 * Supplies PlannedLessonFreeDayEditViewModel instances from four stored providers: saved state,
 * session manager, planner repository and the attachment-adding use case. get asks each provider
 * once per call, left to right. It hands the four results to a new view model.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

public final class PlannedLessonFreeDayEditViewModel_Factory implements Provider<PlannedLessonFreeDayEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  /**
   * Of the two free-day factories, only this edit one takes the attachment use case. The read-only
   * factory has no such dependency.
   */
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedLessonFreeDayEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  /**
   * The argument order is saved state, session, repository, use case, and it must track the view
   * model's constructor. This differs from the read-only factory, which passes the repository
   * before the session.
   */
  @Override
  public PlannedLessonFreeDayEditViewModel get() {
    return new PlannedLessonFreeDayEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
