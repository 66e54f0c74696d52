package be.garvevel.mobile;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel;
import be.garvevel.mobile.modules.planner.PlannerViewModel;
import be.garvevel.mobile.modules.planner.SettingsViewModel;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;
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
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
    // The self-reference lets nested components and providers keep one consistent way of reaching
    // the root component.
    public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

    // This is assigned outside the code shown. It must be set before any view model that needs the
    // attachment use case is created.
    public Provider<PlannerRepositoryImpl> plannerRepositoryImplProvider;

    // Like plannerRepositoryImplProvider, this must be set before _access$3300 runs.
    public Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

    // Holds one provider per view model type in this view model scope. Each provider can reach the
    // singleton, the retained activity component and the SavedStateHandle it was created with.
    public static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
        public final DaggerApplication_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Lets nested providers refer to this view model component the same way they refer to the
         * other scopes.
         */
        public final ViewModelCImpl viewModelCImpl = this;

        public final SavedStateHandle savedStateHandle;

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

        /**
         * The last parameter is only a marker that keeps this constructor signature apart from
         * others. Its value is never read.
         */
        public ViewModelCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
                ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandleParam,
                DaggerApplication_HiltComponents_SingletonC$1 ignored) {
            // The three fields are set before any provider is built. The providers receive this
            // object and may read singletonC, activityRetainedCImpl or savedStateHandle when get
            // is called.
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // Every view model built through this component shares this one SavedStateHandle. It
            // belongs to the single view model scope this component serves.
            this.savedStateHandle = savedStateHandleParam;

            // Each provider's id selects the view model its SwitchingProvider creates.
            dashboardResultsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 0);
            // These providers are not wrapped in DoubleCheck, so each get creates a new view model
            // rather than reusing one. Ids run from 0 to 41 with no gaps or repeats. Reusing or
            // renumbering an id makes a field return a different view model type than its declared
            // Provider type, and the unchecked cast only fails later, at the caller.
            datePickerQuickSearchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 1);
            evaluationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 2);
            goalsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 3);
            iconLibViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 4);
            miniDbViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 5);
            parentContactViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 6);
            plannedActivityEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 7);
            plannedActivityViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 8);
            plannedAssignmentEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 9);
            plannedAssignmentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 10);
            plannedLessonEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 11);
            plannedLessonFreeDayEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this,
                    12);
            plannedLessonFreeDayViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 13);
            plannedLessonViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 14);
            plannedPlaceholderEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this,
                    15);
            plannedPlaceholderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 16);
            plannedRoutineEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 17);
            plannedRoutineViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 18);
            plannedSchoolActivityEditViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl,
                    this, 19);
            plannedSchoolActivityViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this,
                    20);
            plannerBirthdayMessageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this,
                    21);
            plannerBirthdaysViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 22);
            plannerEditLabelsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 23);
            plannerEditLocationsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 24);
            plannerEditMiniDbItemsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this,
                    25);
            plannerEditWeblinkViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 26);
            plannerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 27);
            presenceScannerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 28);
            presenceViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 29);
            quickSearchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 30);
            reportsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 31);
            reservationAvailableItemsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl,
                    this, 32);
            reservationDashboardViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 33);
            reservationMyViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 34);
            reservationNewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 35);
            resultsListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 36);
            settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 37);
            studentSupportViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 38);
            uploadMyDocViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 39);
            userCardViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 40);
            weekViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 41);
        }

        // Builds the attachment use case from the singleton-scoped repositories.
        public static PlannedElementAddAttachmentsUseCase _access$3300(ViewModelCImpl impl) {
            // A new use case is built on every call, with whatever the two singleton providers
            // return at that moment. Both provider fields on the singleton must already be
            // assigned, or this throws NullPointerException.
            return new PlannedElementAddAttachmentsUseCase(impl.singletonC.uploadRepositoryImplProvider.get(),
                    impl.singletonC.plannerRepositoryImplProvider.get());
        }
    }

    // This component outlives configuration changes of a single activity and builds the activity
    // components beneath it. It holds only the retained lifecycle binding.
    public static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
        public final DaggerApplication_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        public Provider<ActivityRetainedLifecycle> lifecycleProvider;

        /**
         * As in ViewModelCImpl, the final parameter is an unused marker. Its value does not affect
         * construction.
         */
        public ActivityRetainedCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
                DaggerApplication_HiltComponents_SingletonC$1 ignored) {
            this.singletonC = singletonC;
            // The lifecycle provider is wrapped in DoubleCheck so that every get on it returns one
            // shared Lifecycle for this retained component. Unwrapped, the SwitchingProvider below
            // would hand out a fresh Lifecycle on each call, and callers of
            // getActivityRetainedLifecycle would each hold a different object.
            this.lifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, this, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The trailing null fills the unused marker parameter. ActivityCBuilder receives this
            // component and the singleton so that activity-level objects can reach both scopes.
            return new ActivityCBuilder(singletonC, activityRetainedCImpl, null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // This goes through the memoized provider, so repeated calls on one
            // ActivityRetainedCImpl return the same lifecycle. Separate ActivityRetainedCImpl
            // instances each get their own.
            return lifecycleProvider.get();
        }

        /**
         * A single class serves every binding of this component through its get method. At this
         * level there is just one binding, so the id never changes the result.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The arguments are accepted and then dropped, because get needs none of them. The id
             * is ignored too, so every id yields the same binding type.
             */
            public SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
            }

            // The only binding at this level is the retained lifecycle, whatever the id.
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each call builds a new Lifecycle. Sharing one instance depends on the
                // DoubleCheck wrapper in the constructor, not on this method.
                return (T) new ActivityRetainedComponentManager.Lifecycle();
            }
        }
    }
}
