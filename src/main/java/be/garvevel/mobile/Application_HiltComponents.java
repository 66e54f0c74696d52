/*
 * Declares the app's dependency-injection graph as a tree of Dagger components with one singleton
 * component at the root. Each child is attached through a small module. That module's
 * subcomponents attribute makes the child part of whichever component lists the module, and its
 * single @Binds method exposes the child's Builder under the library's generic builder type. The
 * tree runs from the singleton to the activity-retained component, then to the activity and
 * view-model components as siblings, then to the fragment and view components, with the
 * view-with-fragment component under the fragment; the service component hangs directly from the
 * singleton. A child sees every binding of its ancestors, so where a module or builder sits
 * decides what each activity, fragment, view, view model or service can inject.
 */
package be.garvevel.mobile;

import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel_HiltModules;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel_HiltModules;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.PlannerViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.SettingsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel_HiltModules;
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
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel_HiltModules;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel_HiltModules;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel_HiltModules;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel_HiltModules;
import be.garvevel.mobile.modules.usercard.UserCardViewModel_HiltModules;
import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.dagger.modules.AppModule;
import be.garvevel.mobile.dagger.modules.AppModuleBindings;
import be.garvevel.mobile.dagger.modules.NetworkModule;
import be.garvevel.mobile.dagger.modules.NetworkModuleBinds;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.dagger.modules.PresenterModule;
import be.garvevel.mobile.dagger.modules.RepositoryModule;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment_GeneratedInjector;
import be.garvevel.mobile.modules.iconlib.IconLibActivity_GeneratedInjector;
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment_GeneratedInjector;
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.PlannerFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.SettingsActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.SettingsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditActivity_GeneratedInjector;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditFragment_GeneratedInjector;
import be.garvevel.mobile.modules.planner.timegrid.WeekFragment_GeneratedInjector;
import be.garvevel.mobile.modules.presence.presentation.PresenceFragment_GeneratedInjector;
import be.garvevel.mobile.modules.presence.presentation.PresencePhoneFragment_GeneratedInjector;
import be.garvevel.mobile.modules.presence.presentation.PresenceTabletFragment_GeneratedInjector;
import be.garvevel.mobile.modules.presence.scanner.PresenceAutoScanConfirmedDialogFragment_GeneratedInjector;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity_GeneratedInjector;
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity_GeneratedInjector;
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.ReservationMainFragment_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.ReservationMyFragment_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.ReservationNewActivity_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.ReservationNewFragment_GeneratedInjector;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardFragment_GeneratedInjector;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity_GeneratedInjector;
import be.garvevel.mobile.modules.results.evaluation.EvaluationFragment_GeneratedInjector;
import be.garvevel.mobile.modules.results.reports.ReportsFragment_GeneratedInjector;
import be.garvevel.mobile.modules.results.results.ResultsListFragment_GeneratedInjector;
import be.garvevel.mobile.modules.upload.UploadMyDocActivity_GeneratedInjector;
import be.garvevel.mobile.modules.upload.UploadMyDocFragment_GeneratedInjector;
import be.garvevel.mobile.modules.usercard.UserCardFragment_GeneratedInjector;
import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Singleton;

/**
 * The Hilt component hierarchy of the app: the singleton component and its activity-retained,
 * activity, fragment, service, view, view-model and view-with-fragment subcomponents, each with the
 * module that installs it under its parent. DaggerApplication_HiltComponents_SingletonC implements
 * them.
 */
public final class Application_HiltComponents {
  /**
   * Private and empty, so the class is never instantiated; it only groups the nested component and
   * module types under one name.
   */
  private Application_HiltComponents() {
  }

  @Component(modules = {ApplicationContextModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, AppModule.class, AppModuleBindings.class, NetworkModuleBinds.class, NetworkModule.class, NetworkRetrofitServicesModule.class, PresenterModule.class, RepositoryModule.class})
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector, AppComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Listing ActivityRetainedC here makes it a child of SingletonC, the only component that
   * includes this module, and gives the singleton graph a binding for ActivityRetainedC.Builder.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  public interface ActivityRetainedCBuilderModule {

      /**
       * Maps requests for the library's ActivityRetainedComponentBuilder to this app's concrete
       * builder. Code that knows only the library interface, reaching it through the builder entry
       * point on SingletonC, therefore still gets a builder for ActivityRetainedC. Without this
       * method that interface type would have no binding and the graph would not compile.
       */
      @Binds
      ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Subcomponent(modules = {HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class, DashboardResultsViewModel_HiltModules.KeyModule.class, DatePickerQuickSearchViewModel_HiltModules.KeyModule.class, EvaluationViewModel_HiltModules.KeyModule.class, GoalsViewModel_HiltModules.KeyModule.class, IconLibViewModel_HiltModules.KeyModule.class, MiniDbViewModel_HiltModules.KeyModule.class, ParentContactViewModel_HiltModules.KeyModule.class, PlannedActivityViewModel_HiltModules.KeyModule.class, PlannedActivityEditViewModel_HiltModules.KeyModule.class, PlannedAssignmentViewModel_HiltModules.KeyModule.class, PlannedAssignmentEditViewModel_HiltModules.KeyModule.class, PlannedLessonViewModel_HiltModules.KeyModule.class, PlannedLessonEditViewModel_HiltModules.KeyModule.class, PlannedLessonFreeDayViewModel_HiltModules.KeyModule.class, PlannedLessonFreeDayEditViewModel_HiltModules.KeyModule.class, PlannedPlaceholderViewModel_HiltModules.KeyModule.class, PlannedPlaceholderEditViewModel_HiltModules.KeyModule.class, PlannedRoutineViewModel_HiltModules.KeyModule.class, PlannedRoutineEditViewModel_HiltModules.KeyModule.class, PlannedSchoolActivityViewModel_HiltModules.KeyModule.class, PlannedSchoolActivityEditViewModel_HiltModules.KeyModule.class, PlannerViewModel_HiltModules.KeyModule.class, PlannerBirthdaysViewModel_HiltModules.KeyModule.class, PlannerBirthdayMessageViewModel_HiltModules.KeyModule.class, PlannerEditLocationsViewModel_HiltModules.KeyModule.class, PlannerEditLabelsViewModel_HiltModules.KeyModule.class, PlannerEditMiniDbItemsViewModel_HiltModules.KeyModule.class, PlannerEditWeblinkViewModel_HiltModules.KeyModule.class, PresenceViewModel_HiltModules.KeyModule.class, PresenceScannerViewModel_HiltModules.KeyModule.class, QuickSearchViewModel_HiltModules.KeyModule.class, ReportsViewModel_HiltModules.KeyModule.class, ReservationAvailableItemsViewModel_HiltModules.KeyModule.class, ReservationNewViewModel_HiltModules.KeyModule.class, ReservationMyViewModel_HiltModules.KeyModule.class, ReservationDashboardViewModel_HiltModules.KeyModule.class, ResultsListViewModel_HiltModules.KeyModule.class, SettingsViewModel_HiltModules.KeyModule.class, StudentSupportViewModel_HiltModules.KeyModule.class, UploadMyDocViewModel_HiltModules.KeyModule.class, UserCardViewModel_HiltModules.KeyModule.class, WeekViewModel_HiltModules.KeyModule.class})
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

      // Adds no methods of its own, because no @BindsInstance seed is needed for the retained
      // component; the library's builder interface is all Dagger has to implement.
      @Subcomponent.Builder
      public interface Builder extends ActivityRetainedComponentBuilder {
      }
  }

  /**
   * Declares ActivityC as a child of ActivityRetainedC, the only component that lists this module,
   * and makes ActivityC.Builder injectable there.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  public interface ActivityCBuilderModule {

      /**
       * Lets the activity component manager obtain this builder under the generic
       * ActivityComponentBuilder type. The manager asks for it through the
       * ActivityComponentBuilderEntryPoint implemented by ActivityRetainedC.
       */
      @Binds
      ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * One instance is built per activity. Each ..._GeneratedInjector interface it implements names
   * one activity class that this component can inject. It has no scope annotation, so any object
   * that must be shared comes from the scoped ancestors above it. Through its modules it is the
   * parent of both the plain view component and the fragment component. Its entry points give
   * activities the default view-model factory and the fragment builder.
   */
  @Subcomponent(modules = {HiltWrapper_ActivityModule.class, ViewCBuilderModule.class, FragmentCBuilderModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
  public abstract static class ActivityC implements NavigationDrawerActivity_GeneratedInjector, IconLibActivity_GeneratedInjector, DatePickerQuickSearchActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, PlannerBirthdaysActivity_GeneratedInjector, PlannerBirthdayMessageActivity_GeneratedInjector, PlannedActivityActivity_GeneratedInjector, PlannedActivityEditActivity_GeneratedInjector, PlannedAssignmentActivity_GeneratedInjector, PlannedAssignmentEditActivity_GeneratedInjector, PlannerEditLabelsActivity_GeneratedInjector, PlannerEditLocationsActivity_GeneratedInjector, PlannerEditMiniDbItemsActivity_GeneratedInjector, PlannerEditWeblinkActivity_GeneratedInjector, GoalsActivity_GeneratedInjector, PlannedLessonActivity_GeneratedInjector, PlannedLessonEditActivity_GeneratedInjector, PlannedLessonFreeDayActivity_GeneratedInjector, PlannedLessonFreeDayEditActivity_GeneratedInjector, PlannedPlaceholderActivity_GeneratedInjector, PlannedPlaceholderEditActivity_GeneratedInjector, PlannedRoutineActivity_GeneratedInjector, PlannedRoutineEditActivity_GeneratedInjector, PlannedSchoolActivityActivity_GeneratedInjector, PlannedSchoolActivityEditActivity_GeneratedInjector, PresenceScannerActivity_GeneratedInjector, QuickSearchActivity_GeneratedInjector, ReservationNewActivity_GeneratedInjector, EvaluationActivity_GeneratedInjector, UploadMyDocActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

      // The Activity is the single required seed of this builder. Dagger's builder throws at build
      // time if a @BindsInstance value was never set, so activity must be called before the
      // library's build method.
      @Subcomponent.Builder
      public interface Builder extends ActivityComponentBuilder {
          @Override
          ActivityComponentBuilder activity(@BindsInstance Activity activity);
      }
  }

  /**
   * Makes FragmentC a child of ActivityC, the only component that lists this module, so a
   * fragment's graph also sees the Activity and every binding above it.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  public interface FragmentCBuilderModule {

      /**
       * Exposes FragmentC.Builder as the generic FragmentComponentBuilder. The fragment component
       * manager fetches it through the builder entry point implemented by ActivityC.
       */
      @Binds
      FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * One instance is built per fragment, with that fragment bound into it. Each fragment injector
   * interface names one fragment type it can inject, dialog fragments included. Its only module
   * attaches ViewWithFragmentC, so views created under a fragment get a graph that also reaches
   * the fragment. Its view-model entry point gives fragments the default factory used to create
   * their view models.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements StudentSupportFragment_GeneratedInjector, IconLibDialogFragment_GeneratedInjector, ParentContactFragment_GeneratedInjector, DatePickerQuickSearchFragment_GeneratedInjector, PlannerFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, PlannerBirthdaysFragment_GeneratedInjector, PlannerBirthdayMessageFragment_GeneratedInjector, PlannedActivityFragment_GeneratedInjector, PlannedActivityEditFragment_GeneratedInjector, PlannedAssignmentFragment_GeneratedInjector, PlannedAssignmentEditFragment_GeneratedInjector, PlannerEditLabelsFragment_GeneratedInjector, PlannerEditLocationsFragment_GeneratedInjector, PlannerEditMiniDbItemsFragment_GeneratedInjector, MiniDbFragment_GeneratedInjector, PlannerEditWeblinkFragment_GeneratedInjector, GoalsFragment_GeneratedInjector, PlannedLessonFragment_GeneratedInjector, PlannedLessonEditFragment_GeneratedInjector, PlannedLessonFreeDayFragment_GeneratedInjector, PlannedLessonFreeDayEditFragment_GeneratedInjector, PlannedPlaceholderFragment_GeneratedInjector, PlannedPlaceholderEditFragment_GeneratedInjector, PlannedRoutineFragment_GeneratedInjector, PlannedRoutineEditFragment_GeneratedInjector, PlannedSchoolActivityFragment_GeneratedInjector, PlannedSchoolActivityEditFragment_GeneratedInjector, WeekFragment_GeneratedInjector, PresenceFragment_GeneratedInjector, PresencePhoneFragment_GeneratedInjector, PresenceTabletFragment_GeneratedInjector, PresenceAutoScanConfirmedDialogFragment_GeneratedInjector, QuickSearchDialogFragment_GeneratedInjector, ReservationAvailableItemsFragment_GeneratedInjector, ReservationMainFragment_GeneratedInjector, ReservationMyFragment_GeneratedInjector, ReservationNewFragment_GeneratedInjector, ReservationDashboardFragment_GeneratedInjector, DashboardResultsFragment_GeneratedInjector, EvaluationFragment_GeneratedInjector, ReportsFragment_GeneratedInjector, ResultsListFragment_GeneratedInjector, UploadMyDocFragment_GeneratedInjector, UserCardFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

      // Same shape as the activity builder; the Fragment is the one required seed, and building
      // without it fails at build time.
      @Subcomponent.Builder
      public interface Builder extends FragmentComponentBuilder {
          @Override
          FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
      }
  }

  /**
   * Attaches ServiceC directly under SingletonC, skipping the retained and activity levels, so a
   * service graph reaches only singleton bindings and the Service itself.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  public interface ServiceCBuilderModule {

      /**
       * Exposes ServiceC.Builder as the generic ServiceComponentBuilder the library asks for.
       */
      @Binds
      ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Lists no modules and implements no injector interface, so this component adds nothing beyond
   * the bound Service and what it inherits from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements GeneratedComponent {

      /**
       * The Service instance is the builder's one seed.
       */
      @Subcomponent.Builder
      public interface Builder extends ServiceComponentBuilder {
          @Override
          ServiceComponentBuilder service(@BindsInstance Service service);
      }
  }

  /**
   * Attaches ViewC under ActivityC, the only component that lists this module, for views that
   * belong to an activity rather than to a fragment.
   */
  @dagger.Module(subcomponents = ViewC.class)
  public interface ViewCBuilderModule {

      /**
       * Exposes ViewC.Builder as the generic ViewComponentBuilder.
       */
      @Binds
      ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Lists no modules and implements no injector interface, so its graph offers the bound View plus
   * the bindings of ActivityC and its ancestors, and nothing from any fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements GeneratedComponent {

      /**
       * The View is the builder's one seed, which is required before build.
       */
      @Subcomponent.Builder
      public interface Builder extends ViewComponentBuilder {
          @Override
          ViewComponentBuilder view(@BindsInstance View view);
      }
  }

  /**
   * Makes ViewModelC a child of ActivityRetainedC rather than of ActivityC. As a result, no
   * Activity, Fragment or View bound lower in the tree is reachable from a view model's graph.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  public interface ViewModelCBuilderModule {

      /**
       * Exposes ViewModelC.Builder as the generic ViewModelComponentBuilder, which the view-model
       * factory uses to build one component for each view model it creates.
       */
      @Binds
      ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Built once for each view model the factory creates, and holding the BindsModule of the same 42
   * view models whose KeyModule sits in ActivityRetainedC. Its entry point lets the factory read,
   * from this newly built component, the providers for those view models. It has no scope
   * annotation, so nothing made here is held as a shared instance.
   */
  @Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class, DashboardResultsViewModel_HiltModules.BindsModule.class, DatePickerQuickSearchViewModel_HiltModules.BindsModule.class, EvaluationViewModel_HiltModules.BindsModule.class, GoalsViewModel_HiltModules.BindsModule.class, IconLibViewModel_HiltModules.BindsModule.class, MiniDbViewModel_HiltModules.BindsModule.class, ParentContactViewModel_HiltModules.BindsModule.class, PlannedActivityViewModel_HiltModules.BindsModule.class, PlannedActivityEditViewModel_HiltModules.BindsModule.class, PlannedAssignmentViewModel_HiltModules.BindsModule.class, PlannedAssignmentEditViewModel_HiltModules.BindsModule.class, PlannedLessonViewModel_HiltModules.BindsModule.class, PlannedLessonEditViewModel_HiltModules.BindsModule.class, PlannedLessonFreeDayViewModel_HiltModules.BindsModule.class, PlannedLessonFreeDayEditViewModel_HiltModules.BindsModule.class, PlannedPlaceholderViewModel_HiltModules.BindsModule.class, PlannedPlaceholderEditViewModel_HiltModules.BindsModule.class, PlannedRoutineViewModel_HiltModules.BindsModule.class, PlannedRoutineEditViewModel_HiltModules.BindsModule.class, PlannedSchoolActivityViewModel_HiltModules.BindsModule.class, PlannedSchoolActivityEditViewModel_HiltModules.BindsModule.class, PlannerViewModel_HiltModules.BindsModule.class, PlannerBirthdaysViewModel_HiltModules.BindsModule.class, PlannerBirthdayMessageViewModel_HiltModules.BindsModule.class, PlannerEditLocationsViewModel_HiltModules.BindsModule.class, PlannerEditLabelsViewModel_HiltModules.BindsModule.class, PlannerEditMiniDbItemsViewModel_HiltModules.BindsModule.class, PlannerEditWeblinkViewModel_HiltModules.BindsModule.class, PresenceViewModel_HiltModules.BindsModule.class, PresenceScannerViewModel_HiltModules.BindsModule.class, QuickSearchViewModel_HiltModules.BindsModule.class, ReportsViewModel_HiltModules.BindsModule.class, ReservationAvailableItemsViewModel_HiltModules.BindsModule.class, ReservationNewViewModel_HiltModules.BindsModule.class, ReservationMyViewModel_HiltModules.BindsModule.class, ReservationDashboardViewModel_HiltModules.BindsModule.class, ResultsListViewModel_HiltModules.BindsModule.class, SettingsViewModel_HiltModules.BindsModule.class, StudentSupportViewModel_HiltModules.BindsModule.class, UploadMyDocViewModel_HiltModules.BindsModule.class, UserCardViewModel_HiltModules.BindsModule.class, WeekViewModel_HiltModules.BindsModule.class})
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

      // The SavedStateHandle is the builder's one seed, and it must be set before build.
      @Subcomponent.Builder
      public interface Builder extends ViewModelComponentBuilder {
          @Override
          ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);
      }
  }

  /**
   * Attaches ViewWithFragmentC under FragmentC, the only component that lists this module, so a
   * view inside a fragment sees the Fragment, the Activity and every binding above them.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  public interface ViewWithFragmentCBuilderModule {

      /**
       * Exposes ViewWithFragmentC.Builder as the generic ViewWithFragmentComponentBuilder.
       */
      @Binds
      ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Lists no modules and no injectors, like ViewC. The difference is its parent: FragmentC, so its
   * graph also reaches the Fragment and that fragment's bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements GeneratedComponent {

      /**
       * The View is the builder's one seed, which is required before build.
       */
      @Subcomponent.Builder
      public interface Builder extends ViewWithFragmentComponentBuilder {
          @Override
          ViewWithFragmentComponentBuilder view(@BindsInstance View view);
      }
  }
}
