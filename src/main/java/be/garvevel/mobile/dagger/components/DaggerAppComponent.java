/*
 * Wires the application's object graph by hand, one javax.inject.Provider per binding. The
 * constructor stores the AppModule and calls initialize, which builds each provider from factories
 * fed by providers assigned earlier in the same method, so services, network clients,
 * repositories, use cases and ViewModels end up sharing the same underlying instances. Most
 * providers are wrapped with DoubleCheck, so the first get() builds the object and later calls
 * return that same object; the ViewModel and use-case providers are left unwrapped, so each get()
 * builds a new one. All ViewModel providers are gathered into a class-keyed map behind a single
 * ViewModelFactory. The AppComponent accessors hand out the shared instances, and the inject
 * methods write that factory, and for some planner detail screens DownloadUtils, straight into
 * Android screen fields.
 */
package be.garvevel.mobile.dagger.components;

import androidx.lifecycle.ViewModel;

import be.garvevel.mobile.dagger.ViewModelFactory_Factory;
import be.garvevel.mobile.dagger.modules.AppModule;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideAddAccountPresenterFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideAgendaServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideApplicationContextFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideBusFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideCoursesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideCrashLoggerFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideFirebaseAnalyticsFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideGoalServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideGradebookServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideGradesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideGsonFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideHomePageServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideImageDownloaderFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideIntrolutionServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideLanguageManagerFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideLoginProcessPresenterFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideLoginServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideLvsServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideMessageConceptsServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideMessagesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideNewsServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideNotificationHandlerFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideParentContactServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvidePlannerServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvidePreferencesManagerFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvidePresenceServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideQuickSearchServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideReservationServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitAgendaServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitCoursesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitGradebookServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitGradesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitHomePageServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitIntrolutionServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitLvsServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitMessagesServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitNewsServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitTeacherServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitTimetableServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideRetrofitUploadServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideSchedulerProviderFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideTeacherServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideTimetableServiceFactory;
import be.garvevel.mobile.dagger.modules.AppModule_ProvideUserManagerFactory;
import be.garvevel.mobile.logging.AnalyticsFirebase_Factory;
import be.garvevel.mobile.managers.DeepLinkManagerImpl_Factory;
import be.garvevel.mobile.modules.goal.GoalRepositoryImpl_Factory;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel_Factory;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl_Factory;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel_Factory;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl_Factory;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel_Factory;
import be.garvevel.mobile.modules.planner.PlannerViewModel;
import be.garvevel.mobile.modules.planner.PlannerViewModel_Factory;
import be.garvevel.mobile.modules.planner.SettingsViewModel;
import be.garvevel.mobile.modules.planner.SettingsViewModel_Factory;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel_Factory;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel_Factory;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl_Factory;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase_Factory;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel_Factory;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel_Factory;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel_Factory;
import be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetClassesUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetCodesUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFilterUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetPupilsUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSavePupilsUseCase_Factory;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSetFilterUseCase_Factory;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel_Factory;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel_Factory;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel_Factory;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl_Factory;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel_Factory;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel_Factory;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel_Factory;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel_Factory;
import be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl_Factory;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel_Factory;
import be.garvevel.mobile.modules.usercard.UserCardViewModel;
import be.garvevel.mobile.modules.usercard.UserCardViewModel_Factory;
import be.garvevel.mobile.network.di.NetworkModule;
import be.garvevel.mobile.network.di.NetworkModule_ProvideAccountService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideCertificatePinner$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideConferenceService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideDeviceService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideDownloadUtils$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideHTTPClientFactory$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideHttpLoggingInterceptor$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideLiveService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideOAuthService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofit$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofitAccountService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofitHelpdeskService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofitHomeService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofitIntradeskService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideRetrofitMyDocumentsService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideSMSCService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideSessionManager$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideSharedPreferencesManager$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideUploadService$Network_releaseFactory;
import be.garvevel.mobile.network.di.NetworkModule_ProvideUserCardService$Network_releaseFactory;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl_Factory;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl_Factory;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl_Factory;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl_Factory;
import be.garvevel.mobile.services.IntrolutionService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Language manager cached by DoubleCheck; besides languageManager-style consumers it feeds the
   * OAuth service and IconLibViewModel, so both see the same instance for the component's
   * lifetime.
   */
  public javax.inject.Provider<be.garvevel.mobile.core.interfaces.ILanguageManager>
      provideLanguageManagerProvider;

  /**
   * Image downloader built from the AppModule alone; in the shown code it is read only by
   * imageDownloader(), which returns the one cached instance on every call.
   */
  public javax.inject.Provider<be.garvevel.mobile.managers.interfaces.ImageDownloader>
      provideImageDownloaderProvider;

  /**
   * The Context handed out by AppModule; it is one of the roots of the graph and flows into the
   * user manager, HTTP client factory, OAuth and account services, preferences manager, message
   * concepts service, notification handler and upload repository.
   */
  public javax.inject.Provider<android.content.Context> provideApplicationContextProvider;

  /**
   * One shared Gson instance, cached by DoubleCheck, reused by the user manager, HTTP client
   * factory, Retrofit, shared preferences manager, several services and repositories, so any Gson
   * configuration made in AppModule applies across all of them.
   */
  public javax.inject.Provider<com.google.gson.Gson> provideGsonProvider;

  /**
   * User manager built from the shared Context and Gson, so both of those fields must already be
   * assigned when this one is created in initialize.
   */
  public javax.inject.Provider<be.garvevel.mobile.core.interfaces.IUserManager>
      provideUserManagerProvider;

  /**
   * HTTP logging interceptor from NetworkModule; in the shown code its only consumer is the HTTP
   * client factory.
   */
  public javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor>
      provideHttpLoggingInterceptor$Network_releaseProvider;

  /**
   * Certificate pinner from NetworkModule; like the logging interceptor it is consumed only by the
   * HTTP client factory, so it affects every client that factory produces.
   */
  public javax.inject.Provider<okhttp3.CertificatePinner>
      provideCertificatePinner$Network_releaseProvider;

  /**
   * Central network object: built from the Context, user manager, Gson, logging interceptor and
   * certificate pinner, then consumed by DownloadUtils, Retrofit, the OAuth, device and account
   * services and the login service.
   */
  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.HTTPClientFactory>
      provideHTTPClientFactory$Network_releaseProvider;

  /**
   * Scheduler provider cached once and passed to DownloadUtils, the messages, courses and
   * gradebook services, the login service, the add-account presenter and the birthday message
   * ViewModel.
   */
  public javax.inject.Provider<be.garvevel.mobile.common.interfaces.SchedulerProvider>
      provideSchedulerProvider;

  /**
   * DownloadUtils built from the HTTP client factory and scheduler provider; the same instance is
   * both returned by downloadUtils() and written into the non-edit planner detail fragments.
   */
  public javax.inject.Provider<be.garvevel.mobile.network.utils.DownloadUtils>
      provideDownloadUtils$Network_releaseProvider;

  /**
   * Shared preferences manager built from Gson and the user manager; it is the only input of the
   * session manager and is passed to most of the service providers below.
   */
  public javax.inject.Provider<be.garvevel.mobile.core.interfaces.ISharedPreferencesManager>
      provideSharedPreferencesManager$Network_releaseProvider;

  /**
   * Session manager built solely from the shared preferences manager, so both share its cached
   * instance; nearly every service, repository and several ViewModels read it.
   */
  public javax.inject.Provider<be.garvevel.mobile.core.interfaces.ISessionManager>
      provideSessionManager$Network_releaseProvider;

  /**
   * The single Retrofit instance, built from the HTTP client factory and Gson; every Retrofit
   * interface and module-level service provider below is created from it, so they all share one
   * base configuration and client.
   */
  public javax.inject.Provider<retrofit2.Retrofit> provideRetrofit$Network_releaseProvider;

  /**
   * Retrofit interface for the home page, created from the shared Retrofit; the IHomePageService
   * provider wraps it together with the session and shared preferences managers.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitHomePageService>
      provideRetrofitHomePageServiceProvider;

  /**
   * Home page service; the login service takes it as an input, so it has to be assigned before
   * provideLoginServiceProvider in initialize.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IHomePageService>
      provideHomePageServiceProvider;

  /**
   * Crash logger built from AppModule with no other inputs; the messages and gradebook services
   * receive it.
   */
  public javax.inject.Provider<be.garvevel.mobile.logging.interfaces.ICrashLogger>
      provideCrashLoggerProvider;

  /**
   * One shared otto Bus; because it is cached, the messages and gradebook services that receive it
   * post to and read from the same bus as anything that calls bus().
   */
  public javax.inject.Provider<com.squareup.otto.Bus> provideBusProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitMessagesService>
      provideRetrofitMessagesServiceProvider;

  /**
   * Messages service with the widest input list in this class (session, user manager, scheduler,
   * Gson, crash logger, bus, its Retrofit interface and shared preferences); the login service and
   * the birthday message ViewModel depend on it.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IMessagesService>
      provideMessagesServiceProvider;

  /**
   * OAuth service built from the HTTP client factory, user manager, Context and language manager;
   * it is shared by the login service and by both account presenters.
   */
  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.IOAuthService>
      provideOAuthService$Network_releaseProvider;

  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.DeviceService>
      provideDeviceService$Network_releaseProvider;

  /**
   * Login service that combines the user and session managers, the home page and messages
   * services, the scheduler, OAuth, device service, shared preferences manager and HTTP client
   * factory; every one of those must be wired before it.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.LoginService>
      provideLoginServiceProvider;

  /**
   * Preferences manager built from the Context only; it is a separate binding from the shared
   * preferences manager and is exposed solely through preferencesManager().
   */
  public javax.inject.Provider<be.garvevel.mobile.managers.interfaces.IPreferencesManager>
      providePreferencesManagerProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitCoursesService>
      provideRetrofitCoursesServiceProvider;

  /**
   * Courses service combining the session manager, its Retrofit interface, the scheduler and
   * shared preferences manager.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.ICoursesService>
      provideCoursesServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitTimetableService>
      provideRetrofitTimetableServiceProvider;

  /**
   * Timetable service combining the session manager, its Retrofit interface and the shared
   * preferences manager.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.ITimetableService>
      provideTimetableServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitNewsService>
      provideRetrofitNewsServiceProvider;

  /**
   * News service built the same way as the timetable service: session manager, its Retrofit
   * interface and shared preferences manager.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.INewsService>
      provideNewsServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitGradesService>
      provideRetrofitGradesServiceProvider;

  /**
   * Grades service; besides being exposed through gradesService() it is an input of the Lvs
   * service, so it must be assigned first.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IGradesService>
      provideGradesServiceProvider;

  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.retrofit.RetrofitAccountService>
      provideRetrofitAccountService$Network_releaseProvider;

  /**
   * Account service from NetworkModule, combining the session manager, its Retrofit interface,
   * shared preferences manager, Context and HTTP client factory.
   */
  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.IAccountService>
      provideAccountService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitGradebookService>
      provideRetrofitGradebookServiceProvider;

  /**
   * Gradebook service; saveGradesInteractor() reads this cached instance each time it asks the
   * AppModule for an interactor.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IGradebookService>
      provideGradebookServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitAgendaService>
      provideRetrofitAgendaServiceProvider;

  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IAgendaService>
      provideAgendaServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitLvsService>
      provideRetrofitLvsServiceProvider;

  /**
   * Lvs service; unlike the other services here it takes the grades service as an input alongside
   * its Retrofit interface, Gson and the session and shared preferences managers.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.ILvsService>
      provideLvsServiceProvider;

  /**
   * Message concepts service built from the Context, Gson and session manager, with no Retrofit
   * interface among its inputs.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IMessageConceptsService>
      provideMessageConceptsServiceProvider;

  public javax.inject.Provider<com.google.firebase.analytics.FirebaseAnalytics>
      provideFirebaseAnalyticsProvider;

  /**
   * AnalyticsFirebase built from the cached FirebaseAnalytics; it is handed out as Analytics by
   * analytics() and also injected into the presence scanner and planner settings ViewModels.
   */
  public javax.inject.Provider<be.garvevel.mobile.logging.AnalyticsFirebase>
      analyticsFirebaseProvider;

  /**
   * Notification handler built from the Context, user manager and shared preferences manager.
   */
  public javax.inject.Provider<be.garvevel.mobile.notifications.INotificationHandler>
      provideNotificationHandlerProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitTeacherService>
      provideRetrofitTeacherServiceProvider;

  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.ITeacherService>
      provideTeacherServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.interfaces.retrofit.RetrofitMyDocumentsService>
      provideRetrofitMyDocumentsService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.interfaces.retrofit.RetrofitIntradeskService>
      provideRetrofitIntradeskService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.interfaces.retrofit.RetrofitHelpdeskService>
      provideRetrofitHelpdeskService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.interfaces.retrofit.RetrofitUploadService>
      provideRetrofitUploadServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.interfaces.retrofit.RetrofitHomeService>
      provideRetrofitHomeService$Network_releaseProvider;

  /**
   * SMSC service built from the session manager plus five Retrofit interfaces: my documents,
   * intradesk, helpdesk, upload and home.
   */
  public javax.inject.Provider<be.garvevel.mobile.network.interfaces.SMSCService>
      provideSMSCService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.services.retrofit.RetrofitIntrolutionService>
      provideRetrofitIntrolutionServiceProvider;

  /**
   * Introlution service interface cached by DoubleCheck; it and introlutionServiceProvider both
   * draw on provideRetrofitIntrolutionServiceProvider but are separate bindings with separate
   * instances.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.interfaces.IIntrolutionService>
      provideIntrolutionServiceProvider;

  /**
   * Login process presenter cached by DoubleCheck, so every caller of loginProcessPresenter()
   * receives the same presenter object for the component's lifetime.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.account.LoginProcessContract$Presenter>
      provideLoginProcessPresenterProvider;

  /**
   * Add-account presenter built from the OAuth service and scheduler, cached like the login
   * presenter so one presenter object is shared by all callers.
   */
  public javax.inject.Provider<be.garvevel.mobile.modules.account.AddAccountContract$Presenter>
      provideAddAccountPresenterProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.services.ConferenceService>
      provideConferenceService$Network_releaseProvider;

  /**
   * Conference repository implementation built from the conference service and returned, cached,
   * as a ConferenceRepository by conferenceRepository().
   */
  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl>
      conferenceRepositoryImplProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.services.LiveService>
      provideLiveService$Network_releaseProvider;

  /**
   * Live repository implementation built from the live service and returned, cached, as a
   * LiveRepository by liveRepository().
   */
  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl>
      liveRepositoryImplProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.parentcontact.data.ParentContactService>
      provideParentContactServiceProvider;

  /**
   * Unscoped factory for the parent contact repository; in the shown code it is read only to build
   * the scoped binding below, so one instance ends up shared.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl>
      parentContactRepositoryImplProvider;

  /**
   * Scoped binding over the parent contact repository implementation; both
   * parentContactRepository() and ParentContactViewModel read this one, so they share the same
   * repository object.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository>
      bindsParentContactRepositoryProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.data.PlannerService>
      providePlannerServiceProvider;

  public javax.inject.Provider<be.garvevel.mobile.modules.goal.GoalService>
      provideGoalServiceProvider;

  /**
   * Goal repository implementation built from the goal service; in the shown code its only
   * consumer is the planner repository.
   */
  public javax.inject.Provider<be.garvevel.mobile.modules.goal.GoalRepositoryImpl>
      goalRepositoryImplProvider;

  /**
   * Planner repository cached by DoubleCheck and built from the shared preferences manager,
   * planner service, session manager, Gson and goal repository; most planner ViewModels and the
   * attachments use case share this one instance.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl>
      plannerRepositoryImplProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.quicksearch.data.QuickSearchService>
      provideQuickSearchServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl>
      quickSearchRepositoryImplProvider;

  /**
   * Deep link manager with no dependencies, cached so deepLinkManager() returns one instance.
   */
  public javax.inject.Provider<be.garvevel.mobile.managers.DeepLinkManagerImpl>
      deepLinkManagerImplProvider;

  public javax.inject.Provider<be.garvevel.mobile.modules.presence.data.PresenceService>
      providePresenceServiceProvider;

  /**
   * Unscoped factory for the presence repository; it is read only to build the scoped binding
   * below.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl>
      presenceRepositoryImplProvider;

  /**
   * Scoped presence repository binding; every presence use case and the scanner ViewModel read
   * this provider, so they share one repository.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.PresenceRepository>
      bindsPresenceRepositoryProvider;

  /**
   * Presence use-case providers are unscoped: each get() builds a new use case, but all of them
   * are built over the single presence repository binding.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceGetClassesUseCase>
      presenceGetClassesUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceGetPupilsUseCase>
      presenceGetPupilsUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceGetFilterUseCase>
      presenceGetFilterUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceSetFilterUseCase>
      presenceSetFilterUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceGetFreeDaysUseCase>
      presenceGetFreeDaysUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceGetCodesUseCase>
      presenceGetCodesUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.domain.usecases
          .PresenceSavePupilsUseCase>
      presenceSavePupilsUseCaseProvider;

  /**
   * Presence ViewModel provider; it is unscoped, so a new ViewModel is built whenever the
   * ViewModelFactory asks for one.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.presentation.PresenceViewModel>
      presenceViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.data.ReservationService>
      provideReservationServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl>
      reservationRepositoryImplProvider;

  /**
   * Scoped reservation repository binding shared by the four reservation ViewModels and by
   * reservationRepository().
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.data.ReservationRepository>
      bindsReservationRepositoryProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.ReservationMyViewModel>
      reservationMyViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel>
      reservationAvailableItemsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.ReservationNewViewModel>
      reservationNewViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.reservation.dashboard
          .ReservationDashboardViewModel>
      reservationDashboardViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.services.UserCardService>
      provideUserCardService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl>
      userCardRepositoryImplProvider;

  /**
   * Scoped user card repository binding shared by the user card and presence scanner ViewModels.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.UserCardRepository>
      bindsUserCardRepositoryProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.usercard.UserCardViewModel>
      userCardViewModelProvider;

  /**
   * Presence scanner ViewModel, the one ViewModel here that combines two feature repositories
   * (user card and presence) with analytics.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel>
      presenceScannerViewModelProvider;

  /**
   * Unscoped IntrolutionService built from the Introlution Retrofit interface, so each
   * ParentContactViewModel built through it gets its own IntrolutionService.
   */
  public javax.inject.Provider<be.garvevel.mobile.services.IntrolutionService>
      introlutionServiceProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.parentcontact.ParentContactViewModel>
      parentContactViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.PlannerViewModel>
      plannerViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.SettingsViewModel>
      settingsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.timegrid.WeekViewModel>
      weekViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel>
      quickSearchViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.activity
          .PlannedActivityViewModel>
      plannedActivityViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.routine
          .PlannedRoutineViewModel>
      plannedRoutineViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.lesson
          .PlannedLessonViewModel>
      plannedLessonViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.assignment
          .PlannedAssignmentViewModel>
      plannedAssignmentViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.lessonfreeday
          .PlannedLessonFreeDayViewModel>
      plannedLessonFreeDayViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.schoolactivity
          .PlannedSchoolActivityViewModel>
      plannedSchoolActivityViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.placeholder
          .PlannedPlaceholderViewModel>
      plannedPlaceholderViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel>
      goalsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel>
      plannerBirthdaysViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.birthday.message
          .PlannerBirthdayMessageViewModel>
      plannerBirthdayMessageViewModelProvider;

  /**
   * Icon library repository built from Gson and cached directly, with no separate binding field.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl>
      iconLibRepositoryImplProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.iconlib.IconLibViewModel>
      iconLibViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.services.UploadService>
      provideUploadService$Network_releaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl>
      uploadRepositoryImplProvider;

  /**
   * Scoped upload repository binding; the attachments use case and UploadMyDocViewModel both read
   * it and so share one UploadRepositoryImpl.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.network.repositories.UploadRepository>
      bindsUploadRepositoryProvider;

  /**
   * Unscoped use case combining the upload and planner repositories; each edit ViewModel gets its
   * own use case object, though the repositories behind it are shared.
   */
  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.data.usecase
          .PlannedElementAddAttachmentsUseCase>
      plannedElementAddAttachmentsUseCaseProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.activity.edit
          .PlannedActivityEditViewModel>
      plannedActivityEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.routine.edit
          .PlannedRoutineEditViewModel>
      plannedRoutineEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.lesson.edit
          .PlannedLessonEditViewModel>
      plannedLessonEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.assignment.edit
          .PlannedAssignmentEditViewModel>
      plannedAssignmentEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit
          .PlannedLessonFreeDayEditViewModel>
      plannedLessonFreeDayEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.schoolactivity.edit
          .PlannedSchoolActivityEditViewModel>
      plannedSchoolActivityEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.placeholder.edit
          .PlannedPlaceholderEditViewModel>
      plannedPlaceholderEditViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.edit.weblink
          .PlannerEditWeblinkViewModel>
      plannerEditWeblinkViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.edit.labels
          .PlannerEditLabelsViewModel>
      plannerEditLabelsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.edit.minidb
          .PlannerEditMiniDbItemsViewModel>
      plannerEditMiniDbItemsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.edit.location
          .PlannerEditLocationsViewModel>
      plannerEditLocationsViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.detail.edit.minidb.common
          .MiniDbViewModel>
      miniDbViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel>
      datePickerQuickSearchViewModelProvider;

  public javax.inject.Provider<
          be.garvevel.mobile.modules.upload.UploadMyDocViewModel>
      uploadMyDocViewModelProvider;

  /**
   * Map from ViewModel class to the provider that builds it; it holds providers rather than
   * instances, so a ViewModel is only built when it is looked up and get() is called.
   */
  public javax.inject.Provider<
          java.util.Map<
              java.lang.Class<? extends androidx.lifecycle.ViewModel>,
              javax.inject.Provider<androidx.lifecycle.ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * The single ViewModelFactory, cached by DoubleCheck, built over the ViewModel map; every inject
   * method hands this same object to its screen.
   */
  public javax.inject.Provider<be.garvevel.mobile.dagger.ViewModelFactory>
      viewModelFactoryProvider;

  /**
   * Kept in a field because saveGradesInteractor() calls the module directly at call time instead
   * of going through a cached provider.
   */
  public final AppModule appModule;

  // The third parameter only selects this constructor; it is never read.
  public DaggerAppComponent(
      AppModule appModuleParam, NetworkModule networkModuleParam, DaggerAppComponent$1 unused) {
    // The module is stored before initialize runs; initialize itself only reads the parameters.
    // The NetworkModule is not kept, since only the factories created in initialize hold on to it.
    this.appModule = appModuleParam;
    initialize(appModuleParam, networkModuleParam);
  }

  /**
   * Silences the unchecked warnings caused by the raw Provider casts used below when an
   * implementation-typed provider is passed where a differently typed provider is expected.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    // Each create() call captures the current value of the provider fields it receives, so every
    // field must be assigned before any later statement that passes it on; moving a statement
    // above one of its inputs would hand a null provider to the factory. The bindings with no
    // inputs come first.
    this.provideLanguageManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideLanguageManagerFactory.create(appModuleParam));
    this.provideImageDownloaderProvider =
        DoubleCheck.provider(AppModule_ProvideImageDownloaderFactory.create(appModuleParam));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    // Depends on the Context and Gson providers assigned just before it; DoubleCheck defers
    // building the user manager until its first get().
    this.provideUserManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserManagerFactory.create(
                appModuleParam, provideApplicationContextProvider, provideGsonProvider));
    // The logging interceptor and certificate pinner are wired before the HTTP client factory
    // because it takes both as inputs.
    this.provideHttpLoggingInterceptor$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpLoggingInterceptor$Network_releaseFactory.create(
                networkModuleParam));
    this.provideCertificatePinner$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCertificatePinner$Network_releaseFactory.create(
                networkModuleParam));
    // Five earlier providers feed the HTTP client factory, so this statement has to stay after the
    // Context, user manager, Gson, interceptor and pinner assignments.
    this.provideHTTPClientFactory$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHTTPClientFactory$Network_releaseFactory.create(
                networkModuleParam,
                provideApplicationContextProvider,
                provideUserManagerProvider,
                provideGsonProvider,
                provideHttpLoggingInterceptor$Network_releaseProvider,
                provideCertificatePinner$Network_releaseProvider));
    this.provideSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideSchedulerProviderFactory.create(appModuleParam));
    // DownloadUtils needs the HTTP client factory and the scheduler provider, hence its place
    // after both.
    this.provideDownloadUtils$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDownloadUtils$Network_releaseFactory.create(
                networkModuleParam,
                provideHTTPClientFactory$Network_releaseProvider,
                provideSchedulerProvider));
    // Shared preferences manager first, then the session manager built only from it; the session
    // manager must not move above this statement.
    this.provideSharedPreferencesManager$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSharedPreferencesManager$Network_releaseFactory.create(
                networkModuleParam, provideGsonProvider, provideUserManagerProvider));
    this.provideSessionManager$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSessionManager$Network_releaseFactory.create(
                networkModuleParam, provideSharedPreferencesManager$Network_releaseProvider));
    // Retrofit is assigned here, before any of the Retrofit interface providers that read it.
    this.provideRetrofit$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofit$Network_releaseFactory.create(
                networkModuleParam, provideHTTPClientFactory$Network_releaseProvider, provideGsonProvider));
    // Pattern repeated for each feature service: first the Retrofit interface from the shared
    // Retrofit, then the service that wraps it with the session and shared preferences managers.
    this.provideRetrofitHomePageServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitHomePageServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideHomePageServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideHomePageServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitHomePageServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    // Crash logger and Bus are assigned here because the messages service below takes both.
    this.provideCrashLoggerProvider =
        DoubleCheck.provider(AppModule_ProvideCrashLoggerFactory.create(appModuleParam));
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(appModuleParam));
    this.provideRetrofitMessagesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitMessagesServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // All nine inputs of the messages service are assigned above this statement; its place before
    // provideLoginServiceProvider is required because the login service consumes it.
    this.provideMessagesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessagesServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideUserManagerProvider,
                provideSchedulerProvider,
                provideGsonProvider,
                provideCrashLoggerProvider,
                provideBusProvider,
                provideRetrofitMessagesServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    // OAuth service needs the language manager, which is why that binding is wired first in this
    // method.
    this.provideOAuthService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOAuthService$Network_releaseFactory.create(
                networkModuleParam,
                provideHTTPClientFactory$Network_releaseProvider,
                provideUserManagerProvider,
                provideApplicationContextProvider,
                provideLanguageManagerProvider));
    this.provideDeviceService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDeviceService$Network_releaseFactory.create(
                networkModuleParam, provideHTTPClientFactory$Network_releaseProvider));
    // Login service comes after the home page, messages, OAuth and device service providers, all
    // of which it receives.
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLoginServiceFactory.create(
                appModuleParam,
                provideUserManagerProvider,
                provideSessionManager$Network_releaseProvider,
                provideHomePageServiceProvider,
                provideMessagesServiceProvider,
                provideSchedulerProvider,
                provideOAuthService$Network_releaseProvider,
                provideDeviceService$Network_releaseProvider,
                provideSharedPreferencesManager$Network_releaseProvider,
                provideHTTPClientFactory$Network_releaseProvider));
    this.providePreferencesManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesManagerFactory.create(
                appModuleParam, provideApplicationContextProvider));
    this.provideRetrofitCoursesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitCoursesServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideCoursesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideCoursesServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitCoursesServiceProvider,
                provideSchedulerProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitTimetableServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitTimetableServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideTimetableServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideTimetableServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitTimetableServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitNewsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitNewsServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideNewsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideNewsServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitNewsServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitGradesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitGradesServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideGradesServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideGradesServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitGradesServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    // Account interface and service come from NetworkModule rather than AppModule but follow the
    // same Retrofit-interface-then-service order.
    this.provideRetrofitAccountService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitAccountService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideAccountService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAccountService$Network_releaseFactory.create(
                networkModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitAccountService$Network_releaseProvider,
                provideSharedPreferencesManager$Network_releaseProvider,
                provideApplicationContextProvider,
                provideHTTPClientFactory$Network_releaseProvider));
    this.provideRetrofitGradebookServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitGradebookServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideGradebookServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideGradebookServiceFactory.create(
                appModuleParam,
                provideRetrofitGradebookServiceProvider,
                provideSchedulerProvider,
                provideGsonProvider,
                provideCrashLoggerProvider,
                provideBusProvider,
                provideSessionManager$Network_releaseProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitAgendaServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitAgendaServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideAgendaServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideAgendaServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitAgendaServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitLvsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitLvsServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // The Lvs service receives provideGradesServiceProvider, so it must stay below the grades
    // service assignment.
    this.provideLvsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideLvsServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideGradesServiceProvider,
                provideRetrofitLvsServiceProvider,
                provideGsonProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideMessageConceptsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageConceptsServiceFactory.create(
                appModuleParam,
                provideApplicationContextProvider,
                provideGsonProvider,
                provideSessionManager$Network_releaseProvider));
    // FirebaseAnalytics must be wired before AnalyticsFirebase, which wraps it; both are cached,
    // so one analytics wrapper serves the whole graph.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam));
    this.analyticsFirebaseProvider =
        DoubleCheck.provider(AnalyticsFirebase_Factory.create(provideFirebaseAnalyticsProvider));
    this.provideNotificationHandlerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationHandlerFactory.create(
                appModuleParam,
                provideApplicationContextProvider,
                provideUserManagerProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    this.provideRetrofitTeacherServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitTeacherServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideTeacherServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideTeacherServiceFactory.create(
                appModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitTeacherServiceProvider,
                provideSharedPreferencesManager$Network_releaseProvider));
    // The three NetworkModule Retrofit interfaces, the AppModule upload interface and the home
    // interface are all assigned before the SMSC service that takes all five.
    this.provideRetrofitMyDocumentsService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitMyDocumentsService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideRetrofitIntradeskService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitIntradeskService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideRetrofitHelpdeskService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitHelpdeskService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideRetrofitUploadServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitUploadServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideRetrofitHomeService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitHomeService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    // SMSC service mixes interfaces from both modules: the upload interface comes from AppModule,
    // the other four from NetworkModule.
    this.provideSMSCService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSMSCService$Network_releaseFactory.create(
                networkModuleParam,
                provideSessionManager$Network_releaseProvider,
                provideRetrofitMyDocumentsService$Network_releaseProvider,
                provideRetrofitIntradeskService$Network_releaseProvider,
                provideRetrofitHelpdeskService$Network_releaseProvider,
                provideRetrofitUploadServiceProvider,
                provideRetrofitHomeService$Network_releaseProvider));
    this.provideRetrofitIntrolutionServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitIntrolutionServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // Cached interface binding over the Introlution Retrofit interface; a second, unscoped route
    // over the same interface is wired later as introlutionServiceProvider.
    this.provideIntrolutionServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideIntrolutionServiceFactory.create(
                appModuleParam, provideRetrofitIntrolutionServiceProvider));
    // Both account presenters reuse the cached OAuth service; the login presenter also takes the
    // login service, so it must follow it.
    this.provideLoginProcessPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvideLoginProcessPresenterFactory.create(
                appModuleParam, provideOAuthService$Network_releaseProvider, provideLoginServiceProvider));
    this.provideAddAccountPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvideAddAccountPresenterFactory.create(
                appModuleParam, provideOAuthService$Network_releaseProvider, provideSchedulerProvider));
    // Conference and live services each come straight from the shared Retrofit and are immediately
    // wrapped by their repository implementations.
    this.provideConferenceService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideConferenceService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.conferenceRepositoryImplProvider =
        DoubleCheck.provider(
            ConferenceRepositoryImpl_Factory.create(provideConferenceService$Network_releaseProvider));
    this.provideLiveService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideLiveService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.liveRepositoryImplProvider =
        DoubleCheck.provider(
            LiveRepositoryImpl_Factory.create(provideLiveService$Network_releaseProvider));
    this.provideParentContactServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideParentContactServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // The implementation factory is left unscoped; scoping is applied to the binding on the next
    // statement, which caches the first repository built and returns it to every reader.
    this.parentContactRepositoryImplProvider =
        ParentContactRepositoryImpl_Factory.create(provideParentContactServiceProvider);
    this.bindsParentContactRepositoryProvider =
        DoubleCheck.provider((Provider) parentContactRepositoryImplProvider);
    this.providePlannerServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePlannerServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.provideGoalServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideGoalServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // Goal repository must be wired before the planner repository, which receives it through a raw
    // cast.
    this.goalRepositoryImplProvider =
        DoubleCheck.provider(GoalRepositoryImpl_Factory.create(provideGoalServiceProvider));
    // Planner repository takes five earlier providers; the raw cast on the goal repository
    // provider drops its type argument so the implementation-typed provider fits the factory
    // parameter.
    this.plannerRepositoryImplProvider =
        DoubleCheck.provider(
            PlannerRepositoryImpl_Factory.create(
                provideSharedPreferencesManager$Network_releaseProvider,
                providePlannerServiceProvider,
                provideSessionManager$Network_releaseProvider,
                provideGsonProvider,
                (Provider) goalRepositoryImplProvider));
    this.provideQuickSearchServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideQuickSearchServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    this.quickSearchRepositoryImplProvider =
        DoubleCheck.provider(
            QuickSearchRepositoryImpl_Factory.create(provideQuickSearchServiceProvider));
    // Deep link manager factory takes no inputs, so this statement has no ordering constraint
    // apart from being before deepLinkManager() is called.
    this.deepLinkManagerImplProvider =
        DoubleCheck.provider(DeepLinkManagerImpl_Factory.create());
    this.providePresenceServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePresenceServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // Same split as the parent contact repository: an unscoped implementation factory built from
    // the presence service and Gson, then a DoubleCheck binding that makes one shared instance.
    this.presenceRepositoryImplProvider =
        PresenceRepositoryImpl_Factory.create(providePresenceServiceProvider, provideGsonProvider);
    this.bindsPresenceRepositoryProvider = DoubleCheck.provider((Provider) presenceRepositoryImplProvider);
    // Seven presence use cases, each an unscoped factory over the scoped presence binding; they
    // must come after that binding and before the presence ViewModel that receives all seven.
    this.presenceGetClassesUseCaseProvider =
        PresenceGetClassesUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceGetPupilsUseCaseProvider =
        PresenceGetPupilsUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceGetFilterUseCaseProvider =
        PresenceGetFilterUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceSetFilterUseCaseProvider =
        PresenceSetFilterUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceGetFreeDaysUseCaseProvider =
        PresenceGetFreeDaysUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceGetCodesUseCaseProvider =
        PresenceGetCodesUseCase_Factory.create(bindsPresenceRepositoryProvider);
    this.presenceSavePupilsUseCaseProvider =
        PresenceSavePupilsUseCase_Factory.create(bindsPresenceRepositoryProvider);
    // Presence ViewModel takes the seven use cases plus the session manager; since neither the
    // ViewModel nor the use cases are cached, each new ViewModel gets seven new use case objects
    // over the shared repository.
    this.presenceViewModelProvider =
        PresenceViewModel_Factory.create(
            presenceGetClassesUseCaseProvider,
            presenceGetPupilsUseCaseProvider,
            presenceGetFilterUseCaseProvider,
            presenceSetFilterUseCaseProvider,
            presenceGetFreeDaysUseCaseProvider,
            presenceGetCodesUseCaseProvider,
            presenceSavePupilsUseCaseProvider,
            provideSessionManager$Network_releaseProvider);
    this.provideReservationServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideReservationServiceFactory.create(
                appModuleParam, provideRetrofit$Network_releaseProvider));
    // Reservation repository uses the scoped-binding split; the four reservation ViewModels that
    // follow all read the cached binding.
    this.reservationRepositoryImplProvider =
        ReservationRepositoryImpl_Factory.create(provideReservationServiceProvider);
    this.bindsReservationRepositoryProvider = DoubleCheck.provider((Provider) reservationRepositoryImplProvider);
    this.reservationMyViewModelProvider =
        ReservationMyViewModel_Factory.create(bindsReservationRepositoryProvider);
    this.reservationAvailableItemsViewModelProvider =
        ReservationAvailableItemsViewModel_Factory.create(bindsReservationRepositoryProvider);
    this.reservationNewViewModelProvider =
        ReservationNewViewModel_Factory.create(bindsReservationRepositoryProvider);
    this.reservationDashboardViewModelProvider =
        ReservationDashboardViewModel_Factory.create(bindsReservationRepositoryProvider);
    // User card service, repository implementation and binding follow the same split; the binding
    // must exist before both the user card and presence scanner ViewModels.
    this.provideUserCardService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserCardService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.userCardRepositoryImplProvider =
        UserCardRepositoryImpl_Factory.create(provideUserCardService$Network_releaseProvider);
    this.bindsUserCardRepositoryProvider = DoubleCheck.provider((Provider) userCardRepositoryImplProvider);
    this.userCardViewModelProvider =
        UserCardViewModel_Factory.create(bindsUserCardRepositoryProvider);
    // Needs the user card binding, the presence binding and AnalyticsFirebase, which is passed
    // with a raw cast to fit the parameter type.
    this.presenceScannerViewModelProvider =
        PresenceScannerViewModel_Factory.create(
            bindsUserCardRepositoryProvider,
            bindsPresenceRepositoryProvider,
            (Provider) analyticsFirebaseProvider);
    // Unscoped IntrolutionService over the Introlution Retrofit interface; it is read by the
    // parent contact ViewModel right after.
    this.introlutionServiceProvider =
        IntrolutionService_Factory.create(provideRetrofitIntrolutionServiceProvider);
    // Parent contact ViewModel combines the cached repository binding, a new IntrolutionService
    // per get(), and the shared preferences manager.
    this.parentContactViewModelProvider =
        ParentContactViewModel_Factory.create(
            bindsParentContactRepositoryProvider,
            introlutionServiceProvider,
            provideSharedPreferencesManager$Network_releaseProvider);
    // The planner ViewModels below all receive the same cached planner repository through a raw
    // cast; most also take the session manager.
    this.plannerViewModelProvider =
        PlannerViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    // Settings ViewModel pairs the planner repository with AnalyticsFirebase, both passed through
    // raw casts.
    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, (Provider) analyticsFirebaseProvider);
    this.weekViewModelProvider = WeekViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.quickSearchViewModelProvider =
        QuickSearchViewModel_Factory.create((Provider) quickSearchRepositoryImplProvider);
    this.plannedActivityViewModelProvider =
        PlannedActivityViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    this.plannedRoutineViewModelProvider =
        PlannedRoutineViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    this.plannedLessonViewModelProvider =
        PlannedLessonViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    this.plannedAssignmentViewModelProvider =
        PlannedAssignmentViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    this.plannedLessonFreeDayViewModelProvider =
        PlannedLessonFreeDayViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    this.plannedSchoolActivityViewModelProvider =
        PlannedSchoolActivityViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    // Placeholder and goals ViewModels take only the planner repository, without the session
    // manager their sibling detail ViewModels receive.
    this.plannedPlaceholderViewModelProvider =
        PlannedPlaceholderViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.goalsViewModelProvider = GoalsViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.plannerBirthdaysViewModelProvider =
        PlannerBirthdaysViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    // Birthday message ViewModel additionally takes the messages service and scheduler provider,
    // both wired much earlier in this method.
    this.plannerBirthdayMessageViewModelProvider =
        PlannerBirthdayMessageViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideMessagesServiceProvider, provideSchedulerProvider);
    // Icon library repository is cached directly on its implementation factory; the ViewModel
    // below receives it through a raw cast along with the language and user managers.
    this.iconLibRepositoryImplProvider =
        DoubleCheck.provider(IconLibRepositoryImpl_Factory.create(provideGsonProvider));
    this.iconLibViewModelProvider =
        IconLibViewModel_Factory.create(
            (Provider) iconLibRepositoryImplProvider, provideLanguageManagerProvider, provideUserManagerProvider);
    // Upload service, repository implementation and scoped binding must all precede the
    // attachments use case and UploadMyDocViewModel.
    this.provideUploadService$Network_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUploadService$Network_releaseFactory.create(
                networkModuleParam, provideRetrofit$Network_releaseProvider));
    this.uploadRepositoryImplProvider =
        UploadRepositoryImpl_Factory.create(
            provideUploadService$Network_releaseProvider,
            provideApplicationContextProvider,
            provideGsonProvider);
    this.bindsUploadRepositoryProvider = DoubleCheck.provider((Provider) uploadRepositoryImplProvider);
    // Attachments use case needs both the upload binding and the planner repository, so it is
    // wired only after both exist.
    this.plannedElementAddAttachmentsUseCaseProvider =
        PlannedElementAddAttachmentsUseCase_Factory.create(
            bindsUploadRepositoryProvider, (Provider) plannerRepositoryImplProvider);
    // The edit ViewModels share one wiring shape: planner repository, session manager and the
    // attachments use case, each getting a new use case from the unscoped provider.
    this.plannedActivityEditViewModelProvider =
        PlannedActivityEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    this.plannedRoutineEditViewModelProvider =
        PlannedRoutineEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    this.plannedLessonEditViewModelProvider =
        PlannedLessonEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    this.plannedAssignmentEditViewModelProvider =
        PlannedAssignmentEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    this.plannedLessonFreeDayEditViewModelProvider =
        PlannedLessonFreeDayEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    // School activity edit ViewModel is the one edit ViewModel that also receives Gson.
    this.plannedSchoolActivityEditViewModelProvider =
        PlannedSchoolActivityEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider,
            provideGsonProvider,
            plannedElementAddAttachmentsUseCaseProvider);
    // Placeholder edit ViewModel takes no attachments use case, unlike the other planned-element
    // edit ViewModels.
    this.plannedPlaceholderEditViewModelProvider =
        PlannedPlaceholderEditViewModel_Factory.create(
            (Provider) plannerRepositoryImplProvider, provideSessionManager$Network_releaseProvider);
    // The weblink, labels, mini-db and locations editors and the common mini-db ViewModel take
    // only the planner repository.
    this.plannerEditWeblinkViewModelProvider =
        PlannerEditWeblinkViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.plannerEditLabelsViewModelProvider =
        PlannerEditLabelsViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.plannerEditMiniDbItemsViewModelProvider =
        PlannerEditMiniDbItemsViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.plannerEditLocationsViewModelProvider =
        PlannerEditLocationsViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    this.miniDbViewModelProvider = MiniDbViewModel_Factory.create((Provider) plannerRepositoryImplProvider);
    // Date picker quick search ViewModel combines the cached quick search and planner
    // repositories, both passed through raw casts, with the session manager.
    this.datePickerQuickSearchViewModelProvider =
        DatePickerQuickSearchViewModel_Factory.create(
            (Provider) quickSearchRepositoryImplProvider,
            (Provider) plannerRepositoryImplProvider,
            provideSessionManager$Network_releaseProvider);
    this.uploadMyDocViewModelProvider =
        UploadMyDocViewModel_Factory.create(bindsUploadRepositoryProvider);
    // Builds the class-keyed map from all 37 ViewModel providers; 37 is the number of put calls
    // that follow and presizes the map. A ViewModel class missing here cannot be served by the
    // factory below, so any new ViewModel needs its provider wired above and an entry added here.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(37)
            .put(PresenceViewModel.class, (Provider) presenceViewModelProvider)
            .put(ReservationMyViewModel.class, (Provider) reservationMyViewModelProvider)
            .put(
                ReservationAvailableItemsViewModel.class,
                (Provider) reservationAvailableItemsViewModelProvider)
            .put(ReservationNewViewModel.class, (Provider) reservationNewViewModelProvider)
            .put(ReservationDashboardViewModel.class, (Provider) reservationDashboardViewModelProvider)
            .put(UserCardViewModel.class, (Provider) userCardViewModelProvider)
            .put(PresenceScannerViewModel.class, (Provider) presenceScannerViewModelProvider)
            .put(ParentContactViewModel.class, (Provider) parentContactViewModelProvider)
            .put(PlannerViewModel.class, (Provider) plannerViewModelProvider)
            .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
            .put(WeekViewModel.class, (Provider) weekViewModelProvider)
            .put(QuickSearchViewModel.class, (Provider) quickSearchViewModelProvider)
            .put(PlannedActivityViewModel.class, (Provider) plannedActivityViewModelProvider)
            .put(PlannedRoutineViewModel.class, (Provider) plannedRoutineViewModelProvider)
            .put(PlannedLessonViewModel.class, (Provider) plannedLessonViewModelProvider)
            .put(PlannedAssignmentViewModel.class, (Provider) plannedAssignmentViewModelProvider)
            .put(PlannedLessonFreeDayViewModel.class, (Provider) plannedLessonFreeDayViewModelProvider)
            .put(PlannedSchoolActivityViewModel.class, (Provider) plannedSchoolActivityViewModelProvider)
            .put(PlannedPlaceholderViewModel.class, (Provider) plannedPlaceholderViewModelProvider)
            .put(GoalsViewModel.class, (Provider) goalsViewModelProvider)
            .put(PlannerBirthdaysViewModel.class, (Provider) plannerBirthdaysViewModelProvider)
            .put(PlannerBirthdayMessageViewModel.class, (Provider) plannerBirthdayMessageViewModelProvider)
            .put(IconLibViewModel.class, (Provider) iconLibViewModelProvider)
            .put(PlannedActivityEditViewModel.class, (Provider) plannedActivityEditViewModelProvider)
            .put(PlannedRoutineEditViewModel.class, (Provider) plannedRoutineEditViewModelProvider)
            .put(PlannedLessonEditViewModel.class, (Provider) plannedLessonEditViewModelProvider)
            .put(PlannedAssignmentEditViewModel.class, (Provider) plannedAssignmentEditViewModelProvider)
            .put(
                PlannedLessonFreeDayEditViewModel.class,
                (Provider) plannedLessonFreeDayEditViewModelProvider)
            .put(
                PlannedSchoolActivityEditViewModel.class,
                (Provider) plannedSchoolActivityEditViewModelProvider)
            .put(PlannedPlaceholderEditViewModel.class, (Provider) plannedPlaceholderEditViewModelProvider)
            .put(PlannerEditWeblinkViewModel.class, (Provider) plannerEditWeblinkViewModelProvider)
            .put(PlannerEditLabelsViewModel.class, (Provider) plannerEditLabelsViewModelProvider)
            .put(PlannerEditMiniDbItemsViewModel.class, (Provider) plannerEditMiniDbItemsViewModelProvider)
            .put(PlannerEditLocationsViewModel.class, (Provider) plannerEditLocationsViewModelProvider)
            .put(MiniDbViewModel.class, (Provider) miniDbViewModelProvider)
            .put(DatePickerQuickSearchViewModel.class, (Provider) datePickerQuickSearchViewModelProvider)
            .put(UploadMyDocViewModel.class, (Provider) uploadMyDocViewModelProvider)
            .build();
    // Wired last because it depends on the completed map; caching it means every injected screen
    // shares one factory over that map.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * The accessors below each return the current get() of a field wired in initialize; for
   * DoubleCheck-wrapped fields that means the same object on every call.
   */
  @Override
  public android.content.Context appContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public be.garvevel.mobile.common.interfaces.SchedulerProvider schedulerProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public be.garvevel.mobile.core.interfaces.IUserManager userManager() {
    return provideUserManagerProvider.get();
  }

  /**
   * Returns the single cached Gson instance that the network stack and repositories were also
   * built with.
   */
  @Override
  public com.google.gson.Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public be.garvevel.mobile.notifications.INotificationHandler notificationHandler() {
    return provideNotificationHandlerProvider.get();
  }

  @Override
  public be.garvevel.mobile.network.interfaces.HTTPClientFactory httpClientFactory() {
    // Returns the cached HTTP client factory, the same one Retrofit, DownloadUtils and the OAuth,
    // device and account services were built from.
    return provideHTTPClientFactory$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.core.interfaces.ISessionManager sessionManager() {
    // The first call to this or any consumer builds the shared preferences manager and session
    // manager; later calls return the cached session manager.
    return provideSessionManager$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
      sharedPreferencesManager() {
    return provideSharedPreferencesManager$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.network.utils.DownloadUtils downloadUtils() {
    return provideDownloadUtils$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.network.interfaces.IAccountService accountService() {
    return provideAccountService$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IHomePageService homePageService() {
    return provideHomePageServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.logging.interfaces.ICrashLogger crashLogger() {
    return provideCrashLoggerProvider.get();
  }

  @Override
  public com.squareup.otto.Bus bus() {
    // Returns the one Bus that the messages and gradebook services received, so subscribers
    // registered on it see their events.
    return provideBusProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IMessagesService messagesService() {
    return provideMessagesServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.LoginService loginService() {
    // Calling this the first time builds the whole chain behind the login service, including the
    // home page and messages services, OAuth and the HTTP client factory, if they were not built
    // yet.
    return provideLoginServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.managers.interfaces.IPreferencesManager preferencesManager() {
    return providePreferencesManagerProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.ICoursesService coursesService() {
    return provideCoursesServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.ITimetableService timetableService() {
    return provideTimetableServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.INewsService newsService() {
    return provideNewsServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IGradesService gradesService() {
    return provideGradesServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IAgendaService agendaService() {
    return provideAgendaServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.ILvsService lvsService() {
    return provideLvsServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.managers.interfaces.ImageDownloader imageDownloader() {
    return provideImageDownloaderProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IMessageConceptsService
      messageConceptsService() {
    return provideMessageConceptsServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IGradebookService gradebookService() {
    return provideGradebookServiceProvider.get();
  }

  /**
   * Returns the cached AnalyticsFirebase under the Analytics type, the same instance the scanner
   * and settings ViewModels receive.
   */
  @Override
  public be.garvevel.mobile.logging.interfaces.Analytics analytics() {
    return analyticsFirebaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.ITeacherService teacherService() {
    return provideTeacherServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.services.interfaces.IIntrolutionService introlutionService() {
    // Returns the cached interface binding, not the unscoped IntrolutionService used by the parent
    // contact ViewModel.
    return provideIntrolutionServiceProvider.get();
  }

  @Override
  public be.garvevel.mobile.network.interfaces.SMSCService smscService() {
    return provideSMSCService$Network_releaseProvider.get();
  }

  @Override
  public be.garvevel.mobile.modules.account.LoginProcessContract$Presenter
      loginProcessPresenter() {
    // Cached presenter, so every caller shares one presenter object and any state it holds.
    return provideLoginProcessPresenterProvider.get();
  }

  @Override
  public be.garvevel.mobile.modules.account.AddAccountContract$Presenter
      addAccountPresenter() {
    return provideAddAccountPresenterProvider.get();
  }

  /**
   * Not cached: each call asks the AppModule for a new interactor over the cached gradebook
   * service, and requireNonNull throws a NullPointerException with the given message if the module
   * returns null.
   */
  @Override
  public be.garvevel.mobile.modules.gradebook.interactors.SaveGradesInteractor
      saveGradesInteractor() {
    return Objects.requireNonNull(
        appModule.provideSaveGradesInteractor(provideGradebookServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public be.garvevel.mobile.network.repositories.ConferenceRepository conferenceRepository() {
    // Returns the cached ConferenceRepositoryImpl under its repository interface type.
    return conferenceRepositoryImplProvider.get();
  }

  @Override
  public be.garvevel.mobile.network.repositories.LiveRepository liveRepository() {
    return liveRepositoryImplProvider.get();
  }

  @Override
  public be.garvevel.mobile.managers.interfaces.DeepLinkManager deepLinkManager() {
    // Returns the single DeepLinkManagerImpl built on first use.
    return deepLinkManagerImplProvider.get();
  }

  /**
   * Each inject method writes fields directly on the target, so those fields must stay visible to
   * this class; the viewModelFactory written is the same cached factory every time.
   */
  @Override
  public void inject(be.garvevel.mobile.modules.presence.presentation.PresenceFragment target) {
    target.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.reservation.ReservationMyFragment reservationMyFragment) {
    reservationMyFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.reservation.ReservationAvailableItemsFragment
          reservationAvailableItemsFragment) {
    reservationAvailableItemsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.reservation.ReservationNewFragment reservationNewFragment) {
    reservationNewFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardFragment
          reservationDashboardFragment) {
    reservationDashboardFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.usercard.UserCardFragment userCardFragment) {
    userCardFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity presenceScannerActivity) {
    presenceScannerActivity.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.presence.scanner.PresenceScanEditorDialogFragment
          presenceScanEditorDialogFragment) {
    presenceScanEditorDialogFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository
      parentContactRepository() {
    // Returns the scoped binding, so this repository is the same object ParentContactViewModel
    // instances receive.
    return bindsParentContactRepositoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.parentcontact.ParentContactFragment parentContactFragment) {
    parentContactFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.PlannerFragment plannerFragment) {
    plannerFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(be.garvevel.mobile.modules.planner.timegrid.WeekFragment weekFragment) {
    weekFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.SettingsFragment settingsFragment) {
    settingsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment quickSearchDialogFragment) {
    quickSearchDialogFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public be.garvevel.mobile.modules.reservation.data.ReservationRepository
      reservationRepository() {
    // Returns the scoped reservation repository shared with the four reservation ViewModels.
    return bindsReservationRepositoryProvider.get();
  }

  /**
   * The non-edit planner detail fragments receive the cached DownloadUtils as well as the factory;
   * the two assignments read independent providers.
   */
  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityFragment
          plannedActivityFragment) {
    plannedActivityFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedActivityFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineFragment
          plannedRoutineFragment) {
    plannedRoutineFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedRoutineFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonFragment
          plannedLessonFragment) {
    plannedLessonFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedLessonFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentFragment
          plannedAssignmentFragment) {
    plannedAssignmentFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedAssignmentFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayFragment
          plannedLessonFreeDayFragment) {
    plannedLessonFreeDayFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedLessonFreeDayFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityFragment
          plannedSchoolActivityFragment) {
    plannedSchoolActivityFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedSchoolActivityFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderFragment
          plannedPlaceholderFragment) {
    plannedPlaceholderFragment.downloadUtils = provideDownloadUtils$Network_releaseProvider.get();
    plannedPlaceholderFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.goal.GoalsFragment goalsFragment) {
    // Goals and birthday screens receive only the ViewModel factory, without DownloadUtils.
    goalsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysFragment
          plannerBirthdaysFragment) {
    plannerBirthdaysFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment
          plannerBirthdayMessageFragment) {
    plannerBirthdayMessageFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Dialog fragments are injected like other screens, receiving the shared ViewModel factory.
   */
  @Override
  public void inject(
      be.garvevel.mobile.modules.presence.scanner.PresenceAutoScanConfirmedDialogFragment
          presenceAutoScanConfirmedDialogFragment) {
    presenceAutoScanConfirmedDialogFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.iconlib.IconLibDialogFragment iconLibDialogFragment) {
    iconLibDialogFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Planned-element edit fragments receive only the ViewModel factory; their ViewModels get
   * attachment handling through the use case wired in initialize.
   */
  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment
          plannedActivityEditFragment) {
    plannedActivityEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditFragment
          plannedRoutineEditFragment) {
    plannedRoutineEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment
          plannedLessonEditFragment) {
    plannedLessonEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment
          plannedAssignmentEditFragment) {
    plannedAssignmentEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit
          .PlannedLessonFreeDayEditFragment
          plannedLessonFreeDayEditFragment) {
    plannedLessonFreeDayEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.schoolactivity.edit
          .PlannedSchoolActivityEditFragment
          plannedSchoolActivityEditFragment) {
    plannedSchoolActivityEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditFragment
          plannedPlaceholderEditFragment) {
    plannedPlaceholderEditFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment
          plannerEditWeblinkFragment) {
    plannerEditWeblinkFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment
          plannerEditLabelsFragment) {
    plannerEditLabelsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.edit.minidb
          .PlannerEditMiniDbItemsFragment
          plannerEditMiniDbItemsFragment) {
    plannerEditMiniDbItemsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.edit.location
          .PlannerEditLocationsFragment
          plannerEditLocationsFragment) {
    plannerEditLocationsFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment
          miniDbFragment) {
    miniDbFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.planner.DatePickerQuickSearchFragment
          datePickerQuickSearchFragment) {
    // Its ViewModel, looked up through the factory, draws on both the quick search and planner
    // repositories.
    datePickerQuickSearchFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(
      be.garvevel.mobile.modules.upload.UploadMyDocFragment uploadMyDocFragment) {
    // The ViewModel this screen obtains shares the scoped upload repository with the attachments
    // use case.
    uploadMyDocFragment.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * Holds an AppModule and a NetworkModule in public fields; the public constructor's argument
   * only selects that constructor, which delegates to the private no-argument one, and neither
   * constructor sets the module fields.
   */
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public Builder(DaggerAppComponent$1 unused) {
      this();
    }

    private Builder() {}
  }
}
