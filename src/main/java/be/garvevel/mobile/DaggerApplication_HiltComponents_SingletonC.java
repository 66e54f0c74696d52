package be.garvevel.mobile;

import android.content.Context;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository;
import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.CrashLoggerImpl;
import be.garvevel.mobile.managers.DeepLinkManagerImpl;
import be.garvevel.mobile.managers.GlideImageDownloader;
import be.garvevel.mobile.managers.LanguageManagerImpl;
import be.garvevel.mobile.managers.PreferencesManagerImpl;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactService;
import be.garvevel.mobile.network.AccountRepositoryImpl;
import be.garvevel.mobile.network.DeviceRepositoryImpl;
import be.garvevel.mobile.network.HTTPClientFactoryImpl;
import be.garvevel.mobile.network.OAuthRepositoryImpl;
import be.garvevel.mobile.network.SMSCRepositoryImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.network.interfaces.retrofit.AccountService;
import be.garvevel.mobile.network.interfaces.retrofit.HelpdeskService;
import be.garvevel.mobile.network.interfaces.retrofit.HomeService;
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService;
import be.garvevel.mobile.network.interfaces.retrofit.MyDocumentsService;
import be.garvevel.mobile.network.interfaces.retrofit.UploadServiceJava;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl;
import be.garvevel.mobile.network.services.ConferenceService;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.notifications.NotificationHandlerImpl;
import be.garvevel.mobile.rx.AppSchedulerProvider;
import be.garvevel.mobile.services.AgendaRepositoryImpl;
import be.garvevel.mobile.services.CoursesRepositoryImpl;
import be.garvevel.mobile.services.GradebookRepositoryImpl;
import be.garvevel.mobile.services.GradesRepositoryImpl;
import be.garvevel.mobile.services.HomePageRepositoryImpl;
import be.garvevel.mobile.services.IntrolutionRepositoryImpl;
import be.garvevel.mobile.services.LoginUseCaseImpl;
import be.garvevel.mobile.services.LvsRepositoryImpl;
import be.garvevel.mobile.services.MessageConceptsRepositoryImpl;
import be.garvevel.mobile.services.MessagesRepositoryImpl;
import be.garvevel.mobile.services.NewsRepositoryImpl;
import be.garvevel.mobile.services.retrofit.AgendaService;
import be.garvevel.mobile.services.retrofit.CoursesService;
import be.garvevel.mobile.services.retrofit.GradebookService;
import be.garvevel.mobile.services.retrofit.GradesService;
import be.garvevel.mobile.services.retrofit.HomePageService;
import be.garvevel.mobile.services.retrofit.IntrolutionService;
import be.garvevel.mobile.services.retrofit.LvsService;
import be.garvevel.mobile.services.retrofit.MessagesService;
import be.garvevel.mobile.services.retrofit.NewsService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The singleton-scoped Hilt component. It holds one Provider per binding. Each Provider is a
 * SwitchingProvider that knows which binding to build by its integer id, wrapped in DoubleCheck so
 * the component builds that binding at most once. Warnings are suppressed because several
 * providers are built with the diamond and no explicit type argument, which leaves their typing
 * unchecked.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  // This is kept as a field, not only read in the constructor. SwitchingProvider reads it through
  // the component each time it builds a binding that needs the application context.
  public final ApplicationContextModule applicationContextModule;

  // This is an alias for this instance. Field initializers run before the constructor body, so it
  // is already set when the constructor passes it to each SwitchingProvider.
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  // This is kept for the same reason as the context module. The Retrofit-backed service bindings
  // are produced from this module on the first get(), not at construction.
  public final NetworkRetrofitServicesModule networkRetrofitServicesModule;

  public Provider<UserManagerImpl> userManagerImplProvider;

  public Provider<GlideImageDownloader> glideImageDownloaderProvider;

  // The provider fields are assigned exactly once, in the constructor. They are not final, so
  // every one must be set before anything calls get(). Otherwise a binding that reads a still-null
  // field fails with a NullPointerException.
  public Provider<AccountService> provideAccountService$Garvevel_releaseProvider;

  public Provider<AppSchedulerProvider> appSchedulerProvider;

  public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  public Provider<Application> provideApplication$Garvevel_releaseProvider;

  public Provider<Bus> provideBus$Garvevel_releaseProvider;

  public Provider<HTTPClientFactoryImpl> hTTPClientFactoryImplProvider;

  public Provider<CertificatePinner> provideCertificatePinner$Garvevel_releaseProvider;

  public Provider<Retrofit> provideRetrofit$Garvevel_releaseProvider;

  public Provider<Context> provideApplicationContext$Garvevel_releaseProvider;

  public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

  public Provider<FirebaseAnalytics> provideFirebaseAnalytics$Garvevel_releaseProvider;

  public Provider<AnalyticsFirebase> analyticsFirebaseProvider;

  public Provider<DownloadUtils> provideDownloadUtils$Garvevel_releaseProvider;

  public Provider<Gson> provideGson$Garvevel_releaseProvider;

  public Provider<NotificationHandlerImpl> notificationHandlerImplProvider;

  public Provider<CrashLoggerImpl> crashLoggerImplProvider;

  public Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  public Provider<DeepLinkManagerImpl> deepLinkManagerImplProvider;

  public Provider<SessionManagerImpl> sessionManagerImplProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$Garvevel_releaseProvider;

  public Provider<HomePageService> provideHomePageService$Garvevel_releaseProvider;

  public Provider<HomePageRepositoryImpl> homePageRepositoryImplProvider;

  public Provider<MessagesService> provideMessagesService$Garvevel_releaseProvider;

  public Provider<MessagesRepositoryImpl> messagesRepositoryImplProvider;

  public Provider<LanguageManagerImpl> languageManagerImplProvider;

  public Provider<OAuthRepositoryImpl> oAuthRepositoryImplProvider;

  public Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

  public Provider<LoginUseCaseImpl> loginUseCaseImplProvider;

  public Provider<GradebookService> provideGradebookService$Garvevel_releaseProvider;

  public Provider<GradebookRepositoryImpl> gradebookRepositoryImplProvider;

  public Provider<CoursesService> provideCoursesService$Garvevel_releaseProvider;

  public Provider<CoursesRepositoryImpl> coursesRepositoryImplProvider;

  public Provider<NewsService> provideNewsService$Garvevel_releaseProvider;

  public Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

  public Provider<GradesService> provideGradesService$Garvevel_releaseProvider;

  public Provider<GradesRepositoryImpl> gradesRepositoryImplProvider;

  public Provider<AgendaService> provideAgendaService$Garvevel_releaseProvider;

  public Provider<AgendaRepositoryImpl> agendaRepositoryImplProvider;

  public Provider<LvsService> provideLvsService$Garvevel_releaseProvider;

  public Provider<LvsRepositoryImpl> lvsRepositoryImplProvider;

  public Provider<MessageConceptsRepositoryImpl> messageConceptsRepositoryImplProvider;

  public Provider<MyDocumentsService> provideMyDocumentsService$Garvevel_releaseProvider;

  public Provider<IntradeskService> provideIntradeskService$Garvevel_releaseProvider;

  public Provider<HelpdeskService> provideHelpdeskService$Garvevel_releaseProvider;

  public Provider<UploadServiceJava> provideUploadServiceJava$Garvevel_releaseProvider;

  public Provider<HomeService> provideHomeService$Garvevel_releaseProvider;

  public Provider<SMSCRepositoryImpl> sMSCRepositoryImplProvider;

  public Provider<IntrolutionService> provideIntrolutionService$Garvevel_releaseProvider;

  public Provider<IntrolutionRepositoryImpl> introlutionRepositoryImplProvider;

  public Provider<ConferenceService> provideConferenceService$Garvevel_releaseProvider;

  public Provider<ConferenceRepositoryImpl> conferenceRepositoryImplProvider;

  public Provider<ParentContactService> provideParentContactService$Garvevel_releaseProvider;

  public Provider<ParentContactRepositoryImpl> parentContactRepositoryImplProvider;

  public Provider<StudentSupportRepository> studentSupportRepositoryProvider;

  // Every binding is created lazily by SwitchingProvider and cached as a singleton.
  public DaggerApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      NetworkRetrofitServicesModule networkRetrofitServicesModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.networkRetrofitServicesModule = networkRetrofitServicesModuleParam;
    // The id passed to each SwitchingProvider must match the case that builds that exact type. Ids
    // need not follow assignment order; for example, the context uses 1 and the user manager uses
    // 0. Reusing an id, or giving a provider the wrong id, makes it return a different binding
    // under the wrong type.
    this.provideApplicationContext$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonC, 1));
    this.provideGson$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonC, 2));
    // DoubleCheck caches the first result of get() and hands the same instance to every later
    // caller, from any thread. Replacing the wrapper with a bare SwitchingProvider would create a
    // new instance on every injection. Each repository would then get its own client and services.
    this.userManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<UserManagerImpl>(singletonC, 0));
    this.glideImageDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<GlideImageDownloader>(singletonC, 3));
    // Dependency providers are assigned ahead of the providers that use them. The session manager
    // (id 5) is set after the shared preferences manager (id 6). Keep this order when adding a
    // binding, so no provider is read before it is set.
    this.sharedPreferencesManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesManagerImpl>(singletonC, 6));
    this.sessionManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SessionManagerImpl>(singletonC, 5));
    // This group follows the same dependency order. Logging interceptor (10) and certificate
    // pinner (11) come before the HTTP client factory (9), which comes before Retrofit (8).
    // Retrofit comes before the account service (7), which comes before the account repository
    // (4). Together they form the chain that the repository resolves on first use.
    this.provideHttpLoggingInterceptor$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonC, 10));
    this.provideCertificatePinner$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CertificatePinner>(singletonC, 11));
    this.hTTPClientFactoryImplProvider = DoubleCheck.provider(new SwitchingProvider<HTTPClientFactoryImpl>(singletonC, 9));
    // There is one shared Retrofit instance for the whole component. Every service below is
    // obtained from this same instance, so they all share one client setup, including the pinner
    // and interceptor above.
    this.provideRetrofit$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 8));
    this.provideAccountService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AccountService>(singletonC, 7));
    this.accountRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepositoryImpl>(singletonC, 4));
    // The bus is a singleton because publishers and subscribers must share one instance. With
    // separate instances, posted events would not reach their subscribers.
    this.provideBus$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Bus>(singletonC, 12));
    this.appSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<AppSchedulerProvider>(singletonC, 13));
    this.provideDownloadUtils$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DownloadUtils>(singletonC, 14));
    // Firebase analytics (16) is assigned before its wrapper (15), because the wrapper is built
    // from it.
    this.provideFirebaseAnalytics$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonC, 16));
    this.analyticsFirebaseProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsFirebase>(singletonC, 15));
    this.crashLoggerImplProvider = DoubleCheck.provider(new SwitchingProvider<CrashLoggerImpl>(singletonC, 17));
    this.notificationHandlerImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationHandlerImpl>(singletonC, 18));
    this.preferencesManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManagerImpl>(singletonC, 19));
    this.deepLinkManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<DeepLinkManagerImpl>(singletonC, 20));
    // The application binding (22) is assigned ahead of the login group. The login use case (21)
    // sits after the OAuth repository (27), language manager (28) and device repository (29) it
    // depends on.
    this.provideApplication$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Application>(singletonC, 22));
    // The usual pattern is a service with the higher id, assigned first, followed by its
    // repository with the next lower id. Home page uses service 24 and repository 23; messages use
    // 26 and 25. New feature bindings should follow this pairing.
    this.provideHomePageService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HomePageService>(singletonC, 24));
    this.homePageRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<HomePageRepositoryImpl>(singletonC, 23));
    this.provideMessagesService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<MessagesService>(singletonC, 26));
    this.messagesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MessagesRepositoryImpl>(singletonC, 25));
    this.languageManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<LanguageManagerImpl>(singletonC, 28));
    this.oAuthRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<OAuthRepositoryImpl>(singletonC, 27));
    this.deviceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepositoryImpl>(singletonC, 29));
    this.loginUseCaseImplProvider = DoubleCheck.provider(new SwitchingProvider<LoginUseCaseImpl>(singletonC, 21));
    this.provideGradebookService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GradebookService>(singletonC, 31));
    this.gradebookRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GradebookRepositoryImpl>(singletonC, 30));
    this.provideCoursesService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CoursesService>(singletonC, 33));
    this.coursesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CoursesRepositoryImpl>(singletonC, 32));
    this.provideNewsService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<NewsService>(singletonC, 35));
    this.newsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NewsRepositoryImpl>(singletonC, 34));
    this.provideGradesService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GradesService>(singletonC, 37));
    this.gradesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GradesRepositoryImpl>(singletonC, 36));
    this.provideAgendaService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AgendaService>(singletonC, 39));
    this.agendaRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AgendaRepositoryImpl>(singletonC, 38));
    this.provideLvsService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LvsService>(singletonC, 41));
    this.lvsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LvsRepositoryImpl>(singletonC, 40));
    // The message concepts repository (42) has no service of its own just before it. It is built
    // from providers assigned earlier.
    this.messageConceptsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MessageConceptsRepositoryImpl>(singletonC, 42));
    // Ids 44 to 48 are the five services behind the SMSC repository (43). That is why the
    // repository is assigned only after all five of them.
    this.provideMyDocumentsService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<MyDocumentsService>(singletonC, 44));
    this.provideIntradeskService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<IntradeskService>(singletonC, 45));
    this.provideHelpdeskService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HelpdeskService>(singletonC, 46));
    this.provideUploadServiceJava$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<UploadServiceJava>(singletonC, 47));
    this.provideHomeService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeService>(singletonC, 48));
    this.sMSCRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<SMSCRepositoryImpl>(singletonC, 43));
    this.provideIntrolutionService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<IntrolutionService>(singletonC, 50));
    this.introlutionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<IntrolutionRepositoryImpl>(singletonC, 49));
    this.provideConferenceService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ConferenceService>(singletonC, 52));
    this.conferenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConferenceRepositoryImpl>(singletonC, 51));
    this.provideParentContactService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ParentContactService>(singletonC, 54));
    this.parentContactRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ParentContactRepositoryImpl>(singletonC, 53));
    // These providers use the diamond without a type argument, so their element type comes from
    // the field declaration. The id still has to match the binding that field expects.
    this.provideLiveService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 56));
    this.liveRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 55));
    this.provideTeacherService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 58));
    this.teacherRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 57));
    this.provideTimetableService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 60));
    this.timetableRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 59));
    this.provideReservationService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 62));
    this.reservationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 61));
    this.provideResultsService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 64));
    this.resultsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 63));
    this.provideQuickSearchService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 66));
    this.quickSearchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 65));
    this.provideGoalService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 68));
    this.goalRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 67));
    // The coroutine scope (70) and the planner service (71) are both assigned before the planner
    // repository (69), which uses both.
    this.providesCoroutineScope$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 70));
    this.providePlannerService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 71));
    this.plannerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 69));
    // The icon library repository (72) comes after every binding before it and has no service
    // paired with it here.
    this.iconLibRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 72));
    this.provideUploadService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 74));
    this.uploadRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 73));
    this.provideUserCardService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 76));
    this.userCardRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 75));
    this.providePresenceService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 78));
    this.presenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 77));
    // Student support is the last binding. Its remote data source (80) is assigned before the
    // repository (79). Any binding added later should take ids above 80, so no existing id moves.
    this.provideStudentSupportRemoteDataSource$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 80));
    this.studentSupportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StudentSupportRepository>(singletonC, 79));
  }
}
