/*
 * Builds a PlannedLessonEditViewModel from four providers held since construction: saved state,
 * session manager, planner repository and a use case for adding attachments. No provider is called
 * until get runs. Each get call asks all four again and passes their results, in that order, to a
 * fresh view model.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;

import javax.inject.Provider;

public final class PlannedLessonEditViewModel_Factory implements Provider<PlannedLessonEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider;

  public PlannedLessonEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<PlannedElementAddAttachmentsUseCase> addAttachmentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.addAttachmentsUseCaseProvider = addAttachmentsUseCaseProvider;
  }

  /**
   * The session manager comes before the repository here, the reverse of the read-only lesson
   * factory. Keep this argument order matched to the view model's constructor when changing either
   * one.
   */
  @Override
  public PlannedLessonEditViewModel get() {
    return new PlannedLessonEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get(), addAttachmentsUseCaseProvider.get());
  }
}
