package be.garvevel.mobile;

import androidx.lifecycle.ViewModel;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel;
import be.garvevel.mobile.modules.planner.PlannerViewModel;
import be.garvevel.mobile.modules.planner.SettingsViewModel;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel;
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel;
import be.garvevel.mobile.modules.usercard.UserCardViewModel;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

// Singleton component. The view-model component keeps a provider for each view model and builds
// the map that links each view-model class name to its provider.
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  /**
   * Self reference so nested components and providers can be handed the singleton component in one
   * consistent way.
   */
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Per-view-model component. It holds one provider per view model and a reference back to the
   * singleton component that created it.
   */
  public static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    /**
     * Self reference, used where the generated code passes this component on to its providers.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Owning singleton component, shared by every ViewModelCImpl it creates.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    /**
     * The provider fields below are not final and start as null; they must all be assigned before
     * getHiltViewModelMap is called, or the map will contain null providers.
     */
    public Provider<DashboardResultsViewModel> dashboardResultsViewModelProvider;

    public Provider<DatePickerQuickSearchViewModel> datePickerQuickSearchViewModelProvider;

    public Provider<EvaluationViewModel> evaluationViewModelProvider;

    public Provider<GoalsViewModel> goalsViewModelProvider;

    public Provider<IconLibViewModel> iconLibViewModelProvider;

    public Provider<MiniDbViewModel> miniDbViewModelProvider;

    public Provider<ParentContactViewModel> parentContactViewModelProvider;

    public Provider<PlannedActivityEditViewModel> plannedActivityEditViewModelProvider;

    public Provider<PlannedActivityViewModel> plannedActivityViewModelProvider;

    public Provider<PlannedAssignmentEditViewModel> plannedAssignmentEditViewModelProvider;

    public Provider<PlannedAssignmentViewModel> plannedAssignmentViewModelProvider;

    public Provider<PlannedLessonEditViewModel> plannedLessonEditViewModelProvider;

    public Provider<PlannedLessonFreeDayEditViewModel> plannedLessonFreeDayEditViewModelProvider;

    public Provider<PlannedLessonFreeDayViewModel> plannedLessonFreeDayViewModelProvider;

    public Provider<PlannedLessonViewModel> plannedLessonViewModelProvider;

    public Provider<PlannedPlaceholderEditViewModel> plannedPlaceholderEditViewModelProvider;

    public Provider<PlannedPlaceholderViewModel> plannedPlaceholderViewModelProvider;

    public Provider<PlannedRoutineEditViewModel> plannedRoutineEditViewModelProvider;

    public Provider<PlannedRoutineViewModel> plannedRoutineViewModelProvider;

    public Provider<PlannedSchoolActivityEditViewModel> plannedSchoolActivityEditViewModelProvider;

    public Provider<PlannedSchoolActivityViewModel> plannedSchoolActivityViewModelProvider;

    public Provider<PlannerBirthdayMessageViewModel> plannerBirthdayMessageViewModelProvider;

    public Provider<PlannerBirthdaysViewModel> plannerBirthdaysViewModelProvider;

    public Provider<PlannerEditLabelsViewModel> plannerEditLabelsViewModelProvider;

    public Provider<PlannerEditLocationsViewModel> plannerEditLocationsViewModelProvider;

    public Provider<PlannerEditMiniDbItemsViewModel> plannerEditMiniDbItemsViewModelProvider;

    public Provider<PlannerEditWeblinkViewModel> plannerEditWeblinkViewModelProvider;

    public Provider<PlannerViewModel> plannerViewModelProvider;

    public Provider<PresenceScannerViewModel> presenceScannerViewModelProvider;

    public Provider<PresenceViewModel> presenceViewModelProvider;

    public Provider<QuickSearchViewModel> quickSearchViewModelProvider;

    public Provider<ReportsViewModel> reportsViewModelProvider;

    public Provider<ReservationAvailableItemsViewModel> reservationAvailableItemsViewModelProvider;

    public Provider<ReservationDashboardViewModel> reservationDashboardViewModelProvider;

    public Provider<ReservationMyViewModel> reservationMyViewModelProvider;

    public Provider<ReservationNewViewModel> reservationNewViewModelProvider;

    public Provider<ResultsListViewModel> resultsListViewModelProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<StudentSupportViewModel> studentSupportViewModelProvider;

    public Provider<UploadMyDocViewModel> uploadMyDocViewModelProvider;

    public Provider<UserCardViewModel> userCardViewModelProvider;

    public Provider<WeekViewModel> weekViewModelProvider;

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The map is keyed by each view model's fully qualified class name, so a key must match the
      // class's package and name exactly; a view model that is moved or renamed without updating
      // its key here is not found by name. The builder is sized for 42 entries, one per provider
      // field, so adding a view model means adding a field, a put call and raising this count
      // together. Each provider is cast to a raw Provider because Provider<SubType> is not a
      // Provider<ViewModel> in Java generics; the cast is unchecked and relies on every field
      // holding a provider of a ViewModel subclass.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(42).put("be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel", ((Provider) dashboardResultsViewModelProvider)).put("be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel", ((Provider) datePickerQuickSearchViewModelProvider)).put("be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel", ((Provider) evaluationViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel", ((Provider) goalsViewModelProvider)).put("be.garvevel.mobile.modules.iconlib.IconLibViewModel", ((Provider) iconLibViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel", ((Provider) miniDbViewModelProvider)).put("be.garvevel.mobile.modules.parentcontact.ParentContactViewModel", ((Provider) parentContactViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel", ((Provider) plannedActivityEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel", ((Provider) plannedActivityViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel", ((Provider) plannedAssignmentEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel", ((Provider) plannedAssignmentViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel", ((Provider) plannedLessonEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel", ((Provider) plannedLessonFreeDayEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel", ((Provider) plannedLessonFreeDayViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel", ((Provider) plannedLessonViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel", ((Provider) plannedPlaceholderEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel", ((Provider) plannedPlaceholderViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel", ((Provider) plannedRoutineEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel", ((Provider) plannedRoutineViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel", ((Provider) plannedSchoolActivityEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel", ((Provider) plannedSchoolActivityViewModelProvider)).put("be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel", ((Provider) plannerBirthdayMessageViewModelProvider)).put("be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel", ((Provider) plannerBirthdaysViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel", ((Provider) plannerEditLabelsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel", ((Provider) plannerEditLocationsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel", ((Provider) plannerEditMiniDbItemsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel", ((Provider) plannerEditWeblinkViewModelProvider)).put("be.garvevel.mobile.modules.planner.PlannerViewModel", ((Provider) plannerViewModelProvider)).put("be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel", ((Provider) presenceScannerViewModelProvider)).put("be.garvevel.mobile.modules.presence.presentation.PresenceViewModel", ((Provider) presenceViewModelProvider)).put("be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel", ((Provider) quickSearchViewModelProvider)).put("be.garvevel.mobile.modules.results.reports.ReportsViewModel", ((Provider) reportsViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel", ((Provider) reservationAvailableItemsViewModelProvider)).put("be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel", ((Provider) reservationDashboardViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationMyViewModel", ((Provider) reservationMyViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationNewViewModel", ((Provider) reservationNewViewModelProvider)).put("be.garvevel.mobile.modules.results.results.ResultsListViewModel", ((Provider) resultsListViewModelProvider)).put("be.garvevel.mobile.modules.planner.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel", ((Provider) studentSupportViewModelProvider)).put("be.garvevel.mobile.modules.upload.UploadMyDocViewModel", ((Provider) uploadMyDocViewModelProvider)).put("be.garvevel.mobile.modules.usercard.UserCardViewModel", ((Provider) userCardViewModelProvider)).put("be.garvevel.mobile.modules.planner.timegrid.WeekViewModel", ((Provider) weekViewModelProvider)).build();
    }

    /**
     * Provider that carries an integer id in place of one class per binding; the id is the only
     * thing telling instances apart, so each id must map to exactly one view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final DaggerApplication_HiltComponents_SingletonC singletonC;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      /**
       * The activityRetainedCImpl argument is accepted but not stored, so callers must still pass
       * it even though this provider keeps only the singleton component, the view-model component
       * and the id.
       */
      public SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
