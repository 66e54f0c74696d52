package be.garvevel.mobile;

import android.app.Activity;
import android.app.Application;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel_HiltModules;
import be.garvevel.mobile.modules.iconlib.IconLibActivity;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel_HiltModules;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchActivity;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.PlannerViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.SettingsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysActivity;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageActivity;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityActivity;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditActivity;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditActivity;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsActivity;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayActivity;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditActivity;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderActivity;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditActivity;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineActivity;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditActivity;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityActivity;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditActivity;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel_HiltModules;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel_HiltModules;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel_HiltModules;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel_HiltModules;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel_HiltModules;
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity;
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel_HiltModules;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel_HiltModules;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel_HiltModules;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel_HiltModules;
import be.garvevel.mobile.modules.usercard.UserCardViewModel_HiltModules;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.SetBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Application-wide component. Activity-level components below hold a reference back to this
 * instance so every activity shares the same singleton-scoped state.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  /**
   * Self-reference kept under the same field name the nested components use, so the code handing
   * `singletonC` to child components reads the same at every level.
   */
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Source of the Application instance passed to the view model factory. It must be set before
   * `getHiltInternalFactoryFactory` is called, or that method fails on the first line.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Per-activity component. It is created with the singleton component and the activity-retained
   * component it belongs to, and passes both down to fragment and view model builders.
   */
  public static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    /**
     * Self-reference handed to `FragmentCBuilder`, so each fragment component knows which activity
     * component it hangs under.
     */
    public final ActivityCImpl activityCImpl = this;

    /**
     * Shared with every activity component. Never replaced after construction.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Outlives this activity component across configuration changes. View models built through
     * `ViewModelCBuilder` are tied to this object, not to the activity component itself.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The Activity argument is accepted to match the builder contract, but no field keeps it.
     */
    public ActivityCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      // Both parents must be assigned here. `fragmentComponentBuilder` and
      // `getHiltInternalFactoryFactory` read them, and a null would only show up when a fragment
      // or view model is first requested.
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The inject methods below have empty bodies, so calling them sets no fields on the activity.
     * Any dependencies these activities need reach them through their Hilt view models, not
     * through member injection.
     */
    @Override
    public void injectNavigationDrawerActivity(NavigationDrawerActivity navigationDrawerActivity) {
    }

    @Override
    public void injectDatePickerQuickSearchActivity(
        DatePickerQuickSearchActivity datePickerQuickSearchActivity) {
    }

    @Override
    public void injectEvaluationActivity(EvaluationActivity evaluationActivity) {
    }

    @Override
    public void injectGoalsActivity(GoalsActivity goalsActivity) {
    }

    @Override
    public void injectIconLibActivity(IconLibActivity iconLibActivity) {
    }

    @Override
    public void injectPlannedActivityActivity(PlannedActivityActivity plannedActivityActivity) {
    }

    @Override
    public void injectPlannedActivityEditActivity(
        PlannedActivityEditActivity plannedActivityEditActivity) {
    }

    @Override
    public void injectPlannedAssignmentActivity(
        PlannedAssignmentActivity plannedAssignmentActivity) {
    }

    @Override
    public void injectPlannedAssignmentEditActivity(
        PlannedAssignmentEditActivity plannedAssignmentEditActivity) {
    }

    @Override
    public void injectPlannedLessonActivity(PlannedLessonActivity plannedLessonActivity) {
    }

    @Override
    public void injectPlannedLessonEditActivity(
        PlannedLessonEditActivity plannedLessonEditActivity) {
    }

    @Override
    public void injectPlannedLessonFreeDayActivity(
        PlannedLessonFreeDayActivity plannedLessonFreeDayActivity) {
    }

    @Override
    public void injectPlannedLessonFreeDayEditActivity(
        PlannedLessonFreeDayEditActivity plannedLessonFreeDayEditActivity) {
    }

    @Override
    public void injectPlannedPlaceholderActivity(
        PlannedPlaceholderActivity plannedPlaceholderActivity) {
    }

    @Override
    public void injectPlannedPlaceholderEditActivity(
        PlannedPlaceholderEditActivity plannedPlaceholderEditActivity) {
    }

    @Override
    public void injectPlannedRoutineActivity(PlannedRoutineActivity plannedRoutineActivity) {
    }

    @Override
    public void injectPlannedRoutineEditActivity(
        PlannedRoutineEditActivity plannedRoutineEditActivity) {
    }

    @Override
    public void injectPlannedSchoolActivityActivity(
        PlannedSchoolActivityActivity plannedSchoolActivityActivity) {
    }

    @Override
    public void injectPlannedSchoolActivityEditActivity(
        PlannedSchoolActivityEditActivity plannedSchoolActivityEditActivity) {
    }

    @Override
    public void injectPlannerBirthdayMessageActivity(
        PlannerBirthdayMessageActivity plannerBirthdayMessageActivity) {
    }

    @Override
    public void injectPlannerBirthdaysActivity(PlannerBirthdaysActivity plannerBirthdaysActivity) {
    }

    @Override
    public void injectPlannerEditLabelsActivity(
        PlannerEditLabelsActivity plannerEditLabelsActivity) {
    }

    @Override
    public void injectPlannerEditLocationsActivity(
        PlannerEditLocationsActivity plannerEditLocationsActivity) {
    }

    /**
     * Each call returns a new builder. Fragments built from it are children of this activity
     * component and share its retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The argument order must match the `FragmentCBuilder` constructor: singleton, then
      // retained, then activity component.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    // Collects the keys of all Hilt view models for the default view model factory.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The factory needs the Application to create view models that take one. A null result stops
      // here with a clear message instead of failing later inside the factory.
      Application application = singletonC.applicationContextModule.provideApplication();
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // The capacity of 42 equals the number of keys added below. Adding or removing a view model
      // means changing this number too. A mismatch only costs a resize or slack, not correctness.
      SetBuilder<String> keys = SetBuilder.newSetBuilder(42);
      // Each key identifies one view model class that Hilt is allowed to create. A class whose key
      // is missing from this set falls back to the default, non-Hilt factory, so its injected
      // constructor would not be used.
      String dashboardResultsKey = DashboardResultsViewModel_HiltModules.KeyModule.provide();
      // Each null check turns a provider that returned null into an immediate NullPointerException
      // with a fixed message. Without it, a null entry would reach the set.
      Objects.requireNonNull(dashboardResultsKey, "Cannot return null from a non-@Nullable @Provides method");
      // Keys are added one by one in alphabetical order of the view model name. The order carries
      // no meaning, because the result is a set and the factory only tests membership.
      keys.add(dashboardResultsKey);
      String datePickerQuickSearchKey = DatePickerQuickSearchViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(datePickerQuickSearchKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(datePickerQuickSearchKey);
      String evaluationKey = EvaluationViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(evaluationKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(evaluationKey);
      String goalsKey = GoalsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(goalsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(goalsKey);
      String iconLibKey = IconLibViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(iconLibKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(iconLibKey);
      // MiniDb and PlannerEditMiniDbItems are separate view models, each with its own key. Both
      // must stay in the set.
      String miniDbKey = MiniDbViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(miniDbKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(miniDbKey);
      String parentContactKey = ParentContactViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(parentContactKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(parentContactKey);
      String plannedActivityEditKey = PlannedActivityEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedActivityEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedActivityEditKey);
      String plannedActivityKey = PlannedActivityViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedActivityKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedActivityKey);
      String plannedAssignmentEditKey = PlannedAssignmentEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedAssignmentEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedAssignmentEditKey);
      String plannedAssignmentKey = PlannedAssignmentViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedAssignmentKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedAssignmentKey);
      String plannedLessonEditKey = PlannedLessonEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonEditKey);
      String plannedLessonFreeDayEditKey = PlannedLessonFreeDayEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonFreeDayEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonFreeDayEditKey);
      String plannedLessonFreeDayKey = PlannedLessonFreeDayViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonFreeDayKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonFreeDayKey);
      String plannedLessonKey = PlannedLessonViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonKey);
      String plannedPlaceholderEditKey = PlannedPlaceholderEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedPlaceholderEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedPlaceholderEditKey);
      String plannedPlaceholderKey = PlannedPlaceholderViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedPlaceholderKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedPlaceholderKey);
      String plannedRoutineEditKey = PlannedRoutineEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedRoutineEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedRoutineEditKey);
      String plannedRoutineKey = PlannedRoutineViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedRoutineKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedRoutineKey);
      String plannedSchoolActivityEditKey = PlannedSchoolActivityEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedSchoolActivityEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedSchoolActivityEditKey);
      String plannedSchoolActivityKey = PlannedSchoolActivityViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedSchoolActivityKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedSchoolActivityKey);
      String plannerBirthdayMessageKey = PlannerBirthdayMessageViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerBirthdayMessageKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerBirthdayMessageKey);
      String plannerBirthdaysKey = PlannerBirthdaysViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerBirthdaysKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerBirthdaysKey);
      String plannerEditLabelsKey = PlannerEditLabelsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditLabelsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditLabelsKey);
      String plannerEditLocationsKey = PlannerEditLocationsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditLocationsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditLocationsKey);
      String plannerEditMiniDbItemsKey = PlannerEditMiniDbItemsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditMiniDbItemsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditMiniDbItemsKey);
      String plannerEditWeblinkKey = PlannerEditWeblinkViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditWeblinkKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditWeblinkKey);
      // The Planner key sits between the PlannerEdit entries and the Presence entries because the
      // list is sorted by name, not grouped by feature.
      String plannerKey = PlannerViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerKey);
      String presenceScannerKey = PresenceScannerViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(presenceScannerKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(presenceScannerKey);
      String presenceKey = PresenceViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(presenceKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(presenceKey);
      String quickSearchKey = QuickSearchViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(quickSearchKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(quickSearchKey);
      String reportsKey = ReportsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reportsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reportsKey);
      String reservationAvailableItemsKey = ReservationAvailableItemsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationAvailableItemsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationAvailableItemsKey);
      String reservationDashboardKey = ReservationDashboardViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationDashboardKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationDashboardKey);
      String reservationMyKey = ReservationMyViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationMyKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationMyKey);
      String reservationNewKey = ReservationNewViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationNewKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationNewKey);
      String resultsListKey = ResultsListViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(resultsListKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(resultsListKey);
      String settingsKey = SettingsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(settingsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(settingsKey);
      String studentSupportKey = StudentSupportViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(studentSupportKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(studentSupportKey);
      String uploadMyDocKey = UploadMyDocViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(uploadMyDocKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(uploadMyDocKey);
      String userCardKey = UserCardViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(userCardKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(userCardKey);
      // This is the 42nd and last key. It is the total that the initial capacity of the set
      // builder assumes.
      String weekKey = WeekViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(weekKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(weekKey);
      // Built once per call. A duplicate key would collapse into a single entry, leaving the set
      // smaller than 42 without any error.
      Set<String> keySet = keys.build();
      // The view model builder is tied to the retained component, not to this activity component.
      // View models therefore survive activity recreation and cannot hold activity-scoped objects.
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonC, activityRetainedCImpl);
      // The factory combines the Application, the allowed keys and the builder. It asks the
      // builder for a view model only when the requested class's key is in `keySet`.
      return new DefaultViewModelFactories.InternalFactoryFactory(application, keySet, viewModelCBuilder);
    }
  }
}
