package be.garvevel.mobile;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment;
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment;
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchFragment;
import be.garvevel.mobile.modules.planner.PlannerFragment;
import be.garvevel.mobile.modules.planner.SettingsActivity;
import be.garvevel.mobile.modules.planner.SettingsFragment;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysFragment;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityFragment;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentFragment;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsFragment;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonFragment;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayFragment;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditFragment;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderFragment;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditFragment;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineFragment;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditFragment;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityFragment;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditFragment;
import be.garvevel.mobile.modules.planner.timegrid.WeekFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceFragment;
import be.garvevel.mobile.modules.presence.presentation.PresencePhoneFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceTabletFragment;
import be.garvevel.mobile.modules.presence.scanner.PresenceAutoScanConfirmedDialogFragment;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity;
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity;
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsFragment;
import be.garvevel.mobile.modules.reservation.ReservationMainFragment;
import be.garvevel.mobile.modules.reservation.ReservationMyFragment;
import be.garvevel.mobile.modules.reservation.ReservationNewActivity;
import be.garvevel.mobile.modules.reservation.ReservationNewFragment;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardFragment;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsFragment;
import be.garvevel.mobile.modules.results.evaluation.EvaluationFragment;
import be.garvevel.mobile.modules.results.reports.ReportsFragment;
import be.garvevel.mobile.modules.results.results.ResultsListFragment;
import be.garvevel.mobile.modules.upload.UploadMyDocActivity;
import be.garvevel.mobile.modules.upload.UploadMyDocFragment;
import be.garvevel.mobile.modules.usercard.UserCardFragment;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import java.util.Objects;

/**
 * Root component holding the app-wide providers. Each child component below keeps a reference to
 * this instance so its inject methods can pull shared objects through it.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  /**
   * Self-reference so that code inside this component and code inside the nested components reach
   * the root providers the same way.
   */
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Collects the SavedStateHandle for one ViewModel component. Each build() call creates a new
   * ViewModelCImpl that is tied to the given activity-retained component.
   */
  public static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null as soon as it is passed, so a null handle fails at this call rather than
      // later inside a ViewModel.
      Objects.requireNonNull(handle);
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws if savedStateHandle(...) was never called. The handle is required, so build()
      // cannot fall back to a default.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Collects the Fragment for one fragment component. The component is created under a specific
   * activity component and activity-retained component, and build() needs both plus the fragment.
   */
  public static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // A null fragment fails here, at the call that supplies it, instead of inside build().
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Guards against build() being called before fragment(...). Without this the component would
      // be built with no fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Collects the Activity for one activity component. The activity-retained component is passed in
   * the constructor, and the activity is passed through activity(...).
   */
  public static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity fails here, at the point of the mistake.
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // build() requires activity(...) to have been called first. It throws if the activity was
      // never supplied.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-fragment component. Its inject methods only assign fields on the fragment they receive.
   * Dependencies that are not fragment-scoped are read from singletonC, so every fragment gets
   * whatever instance the root provider returns.
   */
  public static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityCImpl activityCImpl;

    /**
     * The fragment parameter and the activity-retained component are accepted but not stored. Only
     * the root and activity components are kept.
     */
    public FragmentCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectIconLibDialogFragment(IconLibDialogFragment iconLibDialogFragment) {
    }

    @Override
    public void injectMiniDbFragment(MiniDbFragment miniDbFragment) {
    }

    @Override
    public void injectPlannerFragment(PlannerFragment plannerFragment) {
    }

    @Override
    public void injectDatePickerQuickSearchFragment(
        DatePickerQuickSearchFragment datePickerQuickSearchFragment) {
    }

    @Override
    public void injectPlannerBirthdaysFragment(PlannerBirthdaysFragment plannerBirthdaysFragment) {
    }

    @Override
    public void injectPlannerBirthdayMessageFragment(
        PlannerBirthdayMessageFragment plannerBirthdayMessageFragment) {
    }

    @Override
    public void injectPlannerEditLocationsFragment(
        PlannerEditLocationsFragment plannerEditLocationsFragment) {
    }

    @Override
    public void injectPlannerEditLabelsFragment(
        PlannerEditLabelsFragment plannerEditLabelsFragment) {
    }

    @Override
    public void injectPlannerEditMiniDbItemsFragment(
        PlannerEditMiniDbItemsFragment plannerEditMiniDbItemsFragment) {
    }

    @Override
    public void injectPlannerEditWeblinkFragment(
        PlannerEditWeblinkFragment plannerEditWeblinkFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectWeekFragment(WeekFragment weekFragment) {
    }

    @Override
    public void injectUserCardFragment(UserCardFragment userCardFragment) {
    }

    /**
     * Only downloadUtils is set here, taken from the root provider. Fragments whose inject methods
     * are empty receive no assignments from this component.
     */
    @Override
    public void injectPlannedActivityFragment(PlannedActivityFragment plannedActivityFragment) {
      // Calls get() once for each injection. Whether two fragments share the same DownloadUtils
      // depends on how the root provider is scoped.
      plannedActivityFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedActivityEditFragment(
        PlannedActivityEditFragment plannedActivityEditFragment) {
    }

    /**
     * Like the activity detail fragment, this one receives only downloadUtils from the root
     * provider.
     */
    @Override
    public void injectPlannedAssignmentFragment(
        PlannedAssignmentFragment plannedAssignmentFragment) {
      plannedAssignmentFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedAssignmentEditFragment(
        PlannedAssignmentEditFragment plannedAssignmentEditFragment) {
    }

    /**
     * Only the non-edit lesson detail fragment receives downloadUtils. Its edit counterpart has
     * nothing assigned.
     */
    @Override
    public void injectPlannedLessonFragment(PlannedLessonFragment plannedLessonFragment) {
      plannedLessonFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedLessonEditFragment(
        PlannedLessonEditFragment plannedLessonEditFragment) {
    }

    /**
     * Same downloadUtils assignment as the other planner detail fragments.
     */
    @Override
    public void injectPlannedLessonFreeDayFragment(
        PlannedLessonFreeDayFragment plannedLessonFreeDayFragment) {
      plannedLessonFreeDayFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedLessonFreeDayEditFragment(
        PlannedLessonFreeDayEditFragment plannedLessonFreeDayEditFragment) {
    }

    /**
     * Same downloadUtils assignment as the other planner detail fragments.
     */
    @Override
    public void injectPlannedRoutineFragment(PlannedRoutineFragment plannedRoutineFragment) {
      plannedRoutineFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedRoutineEditFragment(
        PlannedRoutineEditFragment plannedRoutineEditFragment) {
    }

    /**
     * Same downloadUtils assignment as the other planner detail fragments.
     */
    @Override
    public void injectPlannedSchoolActivityFragment(
        PlannedSchoolActivityFragment plannedSchoolActivityFragment) {
      plannedSchoolActivityFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedSchoolActivityEditFragment(
        PlannedSchoolActivityEditFragment plannedSchoolActivityEditFragment) {
    }

    @Override
    public void injectPlannedPlaceholderFragment(
        PlannedPlaceholderFragment plannedPlaceholderFragment) {
    }

    @Override
    public void injectPlannedPlaceholderEditFragment(
        PlannedPlaceholderEditFragment plannedPlaceholderEditFragment) {
    }

    @Override
    public void injectGoalsFragment(GoalsFragment goalsFragment) {
    }

    @Override
    public void injectQuickSearchDialogFragment(
        QuickSearchDialogFragment quickSearchDialogFragment) {
    }

    @Override
    public void injectParentContactFragment(ParentContactFragment parentContactFragment) {
    }

    @Override
    public void injectUploadMyDocFragment(UploadMyDocFragment uploadMyDocFragment) {
    }

    @Override
    public void injectStudentSupportFragment(StudentSupportFragment studentSupportFragment) {
    }

    @Override
    public void injectPresenceFragment(PresenceFragment presenceFragment) {
    }

    @Override
    public void injectPresencePhoneFragment(PresencePhoneFragment presencePhoneFragment) {
    }

    @Override
    public void injectPresenceTabletFragment(PresenceTabletFragment presenceTabletFragment) {
    }

    @Override
    public void injectPresenceAutoScanConfirmedDialogFragment(
        PresenceAutoScanConfirmedDialogFragment presenceAutoScanConfirmedDialogFragment) {
    }

    @Override
    public void injectResultsListFragment(ResultsListFragment resultsListFragment) {
    }

    @Override
    public void injectDashboardResultsFragment(DashboardResultsFragment dashboardResultsFragment) {
    }

    @Override
    public void injectEvaluationFragment(EvaluationFragment evaluationFragment) {
    }

    /**
     * Among the results fragments, reports is the only one given downloadUtils.
     */
    @Override
    public void injectReportsFragment(ReportsFragment reportsFragment) {
      reportsFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectReservationDashboardFragment(
        ReservationDashboardFragment reservationDashboardFragment) {
    }

    /**
     * Among the reservation fragments, only the main fragment receives the repository. It is read
     * from the root reservationRepositoryImplProvider.
     */
    @Override
    public void injectReservationMainFragment(ReservationMainFragment reservationMainFragment) {
      // The field is assigned the result of get() on the root provider at inject time. Sharing
      // between fragments depends on that provider's scope.
      reservationMainFragment.repository = singletonC.reservationRepositoryImplProvider.get();
    }

    @Override
    public void injectReservationAvailableItemsFragment(
        ReservationAvailableItemsFragment reservationAvailableItemsFragment) {
    }

    @Override
    public void injectReservationNewFragment(ReservationNewFragment reservationNewFragment) {
    }

    @Override
    public void injectReservationMyFragment(ReservationMyFragment reservationMyFragment) {
    }

    /**
     * Delegates to the owning activity component. ViewModels requested from a fragment therefore
     * use the same factory source as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Per-activity component. None of its activity inject methods assign any fields.
   */
  public static final class ActivityCImpl extends Application_HiltComponents.ActivityC {

    @Override
    public void injectReservationNewActivity(ReservationNewActivity reservationNewActivity) {
    }

    @Override
    public void injectUploadMyDocActivity(UploadMyDocActivity uploadMyDocActivity) {
    }

    @Override
    public void injectQuickSearchActivity(QuickSearchActivity quickSearchActivity) {
    }

    @Override
    public void injectPresenceScannerActivity(
        PresenceScannerActivity presenceScannerActivity) {
    }

    @Override
    public void injectPlannerEditWeblinkActivity(
        PlannerEditWeblinkActivity plannerEditWeblinkActivity) {
    }

    @Override
    public void injectPlannerEditMiniDbItemsActivity(
        PlannerEditMiniDbItemsActivity plannerEditMiniDbItemsActivity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }
  }

  /**
   * Builder for the activity-retained component. It holds only the root component, which it
   * receives at construction.
   */
  public static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public ActivityRetainedCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Entry builder for the root component. It holds the module instances, and its private
   * constructor means no outside code can create it.
   */
  public static final class Builder {
    /**
     * Module that supplies the application context to the root component.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Module instance for the network service bindings used by the root component.
     */
    public NetworkRetrofitServicesModule networkRetrofitServicesModule;

    private Builder() {
    }
  }
}
