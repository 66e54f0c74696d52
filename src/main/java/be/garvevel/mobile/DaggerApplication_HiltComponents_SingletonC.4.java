package be.garvevel.mobile;
import android.content.Context;

import be.garvevel.mobile.dagger.modules.AppModule;
import be.garvevel.mobile.dagger.modules.NetworkModule;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRemoteDataSource;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository;
import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.CrashLoggerImpl;
import be.garvevel.mobile.managers.DeepLinkManagerImpl;
import be.garvevel.mobile.managers.GlideImageDownloader;
import be.garvevel.mobile.managers.LanguageManagerImpl;
import be.garvevel.mobile.managers.PreferencesManagerImpl;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.modules.goal.GoalRepositoryImpl;
import be.garvevel.mobile.modules.goal.GoalService;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactService;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl;
import be.garvevel.mobile.modules.planner.data.PlannerService;
import be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl;
import be.garvevel.mobile.modules.presence.data.PresenceService;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchService;
import be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl;
import be.garvevel.mobile.modules.reservation.data.ReservationService;
import be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl;
import be.garvevel.mobile.modules.results.data.ResultsService;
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
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl;
import be.garvevel.mobile.network.services.ConferenceService;
import be.garvevel.mobile.network.services.LiveService;
import be.garvevel.mobile.network.services.UploadService;
import be.garvevel.mobile.network.services.UserCardService;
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
import be.garvevel.mobile.services.TeacherRepositoryImpl;
import be.garvevel.mobile.services.TimetableRepositoryImpl;
import be.garvevel.mobile.services.retrofit.AgendaService;
import be.garvevel.mobile.services.retrofit.CoursesService;
import be.garvevel.mobile.services.retrofit.GradebookService;
import be.garvevel.mobile.services.retrofit.GradesService;
import be.garvevel.mobile.services.retrofit.HomePageService;
import be.garvevel.mobile.services.retrofit.IntrolutionService;
import be.garvevel.mobile.services.retrofit.LvsService;
import be.garvevel.mobile.services.retrofit.MessagesService;
import be.garvevel.mobile.services.retrofit.NewsService;
import be.garvevel.mobile.services.retrofit.TeacherService;
import be.garvevel.mobile.services.retrofit.TimetableService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Application-wide dependency graph. Each binding is held in a Provider field and built on demand
 * through SwitchingProvider, which maps an integer id to one construction expression. Fields that
 * share a name with a binding are read by the switch, so a field left null here makes the matching
 * case throw a NullPointerException on first use.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  /**
   * Source of the Application instance passed to SharedPreferencesManagerImpl in case 6. It is
   * held directly rather than behind a provider, so every request calls provideApplication()
   * again.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Instance module, unlike AppModule and NetworkModule, which are reached through their INSTANCE
   * singletons. Every Retrofit service binding, cases 7, 24 through 80, goes through this object,
   * so it must be set before any of those ids are requested.
   */
  public final NetworkRetrofitServicesModule networkRetrofitServicesModule;

  /**
   * Self-reference handed to each SwitchingProvider so the switch can reach sibling providers. The
   * graph wiring relies on it instead of passing this around separately.
   */
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Read by many cases to get the application Context. Whether repeated get() calls return the
   * same Context depends on how this field is wrapped, which is not decided in this class body.
   */
  public Provider<Context> provideApplicationContext$Garvevel_releaseProvider;

  public Provider<Gson> provideGson$Garvevel_releaseProvider;

  public Provider<UserManagerImpl> userManagerImplProvider;

  public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

  public Provider<SessionManagerImpl> sessionManagerImplProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$Garvevel_releaseProvider;

  public Provider<CertificatePinner> provideCertificatePinner$Garvevel_releaseProvider;

  /**
   * Used by Retrofit, DeviceRepositoryImpl, OAuthRepositoryImpl, LoginUseCaseImpl,
   * AccountRepositoryImpl and the download helper in case 14. Changing its constructor arguments
   * affects all of them.
   */
  public Provider<HTTPClientFactoryImpl> hTTPClientFactoryImplProvider;

  /**
   * Shared by every service binding. Whether the Retrofit instance is built once depends on how
   * this provider is wrapped when it is assigned. Case 8 always builds it from the HTTP client
   * factory and the Gson binding.
   */
  public Provider<Retrofit> provideRetrofit$Garvevel_releaseProvider;

  public Provider<AccountService> provideAccountService$Garvevel_releaseProvider;

  public Provider<Bus> provideBus$Garvevel_releaseProvider;

  public Provider<AppSchedulerProvider> appSchedulerProvider;

  public Provider<FirebaseAnalytics> provideFirebaseAnalytics$Garvevel_releaseProvider;

  public Provider<CrashLoggerImpl> crashLoggerImplProvider;

  public Provider<Application> provideApplication$Garvevel_releaseProvider;

  public Provider<HomePageService> provideHomePageService$Garvevel_releaseProvider;

  public Provider<HomePageRepositoryImpl> homePageRepositoryImplProvider;

  public Provider<MessagesService> provideMessagesService$Garvevel_releaseProvider;

  public Provider<MessagesRepositoryImpl> messagesRepositoryImplProvider;

  public Provider<LanguageManagerImpl> languageManagerImplProvider;

  public Provider<OAuthRepositoryImpl> oAuthRepositoryImplProvider;

  public Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

  public Provider<GradebookService> provideGradebookService$Garvevel_releaseProvider;

  public Provider<CoursesService> provideCoursesService$Garvevel_releaseProvider;

  public Provider<NewsService> provideNewsService$Garvevel_releaseProvider;

  public Provider<GradesService> provideGradesService$Garvevel_releaseProvider;

  public Provider<GradesRepositoryImpl> gradesRepositoryImplProvider;

  public Provider<AgendaService> provideAgendaService$Garvevel_releaseProvider;

  public Provider<LvsService> provideLvsService$Garvevel_releaseProvider;

  public Provider<MyDocumentsService> provideMyDocumentsService$Garvevel_releaseProvider;

  public Provider<IntradeskService> provideIntradeskService$Garvevel_releaseProvider;

  public Provider<HelpdeskService> provideHelpdeskService$Garvevel_releaseProvider;

  public Provider<UploadServiceJava> provideUploadServiceJava$Garvevel_releaseProvider;

  public Provider<HomeService> provideHomeService$Garvevel_releaseProvider;

  public Provider<IntrolutionService> provideIntrolutionService$Garvevel_releaseProvider;

  public Provider<ConferenceService> provideConferenceService$Garvevel_releaseProvider;

  public Provider<ParentContactService> provideParentContactService$Garvevel_releaseProvider;

  public Provider<LiveService> provideLiveService$Garvevel_releaseProvider;

  public Provider<TeacherService> provideTeacherService$Garvevel_releaseProvider;

  public Provider<TimetableService> provideTimetableService$Garvevel_releaseProvider;

  public Provider<ReservationService> provideReservationService$Garvevel_releaseProvider;

  public Provider<ResultsService> provideResultsService$Garvevel_releaseProvider;

  public Provider<QuickSearchService> provideQuickSearchService$Garvevel_releaseProvider;

  public Provider<GoalService> provideGoalService$Garvevel_releaseProvider;

  public Provider<GoalRepositoryImpl> goalRepositoryImplProvider;

  public Provider<CoroutineScope> providesCoroutineScope$Garvevel_releaseProvider;

  public Provider<PlannerService> providePlannerService$Garvevel_releaseProvider;

  public Provider<UploadService> provideUploadService$Garvevel_releaseProvider;

  public Provider<UserCardService> provideUserCardService$Garvevel_releaseProvider;

  public Provider<PresenceService> providePresenceService$Garvevel_releaseProvider;

  public Provider<StudentSupportRemoteDataSource> provideStudentSupportRemoteDataSource$Garvevel_releaseProvider;

  /**
   * Single Provider type for the whole component. The id picks which object get() builds, so the
   * ids and the cases below must stay in step with how the Provider fields are assigned. An id
   * with no matching case fails at get() time, not at construction.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final int id;

    /**
     * Only stores the component and the id. Nothing is resolved until get() runs, so creating a
     * provider never triggers a cascade of constructions.
     */
    SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @Override
    public T get() {
      switch (id) {
        // UserManagerImpl needs Context and Gson. It is also a dependency of
        // SharedPreferencesManagerImpl, HTTPClientFactoryImpl and several others, so its
        // constructor must not reach back into those bindings, or resolution would recurse.
        case 0: // be.garvevel.mobile.managers.UserManagerImpl 
        return (T) new UserManagerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 1: // android.content.Context 
        // Every @Provides result is wrapped in requireNonNull. A module method that returns null
        // fails right here with the quoted message, instead of passing null into a constructor.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideApplicationContext$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 2: // com.google.gson.Gson 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideGson$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 3: // be.garvevel.mobile.managers.GlideImageDownloader 
        return (T) new GlideImageDownloader(singletonC.provideApplicationContext$Garvevel_releaseProvider.get());

        case 4: // be.garvevel.mobile.network.AccountRepositoryImpl 
        // Needs session, preferences, the account service and the HTTP factory. Resolving the
        // account service pulls in Retrofit, and Retrofit in turn pulls in the HTTP client
        // factory, so the first request for this repository can build most of the network stack.
        return (T) new AccountRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.provideAccountService$Garvevel_releaseProvider.get(), singletonC.hTTPClientFactoryImplProvider.get());

        case 5: // be.garvevel.mobile.network.SessionManagerImpl 
        // SessionManagerImpl depends only on the shared preferences manager. Most repositories
        // take both, so both resolve to the preferences manager behind this session.
        return (T) new SessionManagerImpl(singletonC.sharedPreferencesManagerImplProvider.get());

        case 6: // be.garvevel.mobile.network.SharedPreferencesManagerImpl 
        // Takes the Application straight from ApplicationContextModule rather than from the
        // provider in case 22, which uses AppModule. The two Application sources are separate and
        // are not unified here.
        return (T) new SharedPreferencesManagerImpl(Objects.requireNonNull(singletonC.applicationContextModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method"), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get());

        case 7: // be.garvevel.mobile.network.interfaces.retrofit.AccountService 
        // Repeated pattern: each Retrofit service comes from the instance module given the
        // Retrofit binding. A new service follows this shape with a new id and a matching Provider
        // field.
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideAccountService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 8: // retrofit2.Retrofit 
        // Retrofit depends on the HTTP client factory and Gson. Building it forces case 9, which
        // in turn forces the logging interceptor, the certificate pinner, Context and
        // UserManagerImpl.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideRetrofit$Garvevel_release(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 9: // be.garvevel.mobile.network.HTTPClientFactoryImpl 
        // Argument order must match the HTTPClientFactoryImpl constructor. Gson, the logging
        // interceptor, the certificate pinner, Context and UserManagerImpl are passed
        // positionally.
        return (T) new HTTPClientFactoryImpl(singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.provideHttpLoggingInterceptor$Garvevel_releaseProvider.get(), singletonC.provideCertificatePinner$Garvevel_releaseProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get());

        case 10: // okhttp3.logging.HttpLoggingInterceptor 
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideHttpLoggingInterceptor$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 11: // okhttp3.CertificatePinner 
        // The certificate pinner applies to every client the factory builds, so a change in
        // NetworkModule affects every request made through Retrofit.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideCertificatePinner$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 12: // com.squareup.otto.Bus 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideBus$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 13: // be.garvevel.mobile.rx.AppSchedulerProvider 
        return (T) new AppSchedulerProvider();

        case 14: // be.garvevel.mobile.network.utils.DownloadUtils 
        // There is no Provider field of this type in the class. Id 14 is only reachable if a
        // SwitchingProvider with that id is created somewhere, and each get() builds a new
        // DownloadUtils.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideDownloadUtils$Garvevel_release(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.appSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 15: // be.garvevel.mobile.logging.AnalyticsFirebase 
        return (T) new AnalyticsFirebase(singletonC.provideFirebaseAnalytics$Garvevel_releaseProvider.get());

        case 16: // com.google.firebase.analytics.FirebaseAnalytics 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideFirebaseAnalytics$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 17: // be.garvevel.mobile.logging.CrashLoggerImpl 
        // No dependencies. Whether instances are shared depends on the wrapping of
        // crashLoggerImplProvider, which MessagesRepositoryImpl reads in case 25.
        return (T) new CrashLoggerImpl();

        case 18: // be.garvevel.mobile.notifications.NotificationHandlerImpl 
        return (T) new NotificationHandlerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 19: // be.garvevel.mobile.managers.PreferencesManagerImpl 
        return (T) new PreferencesManagerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get());

        case 20: // be.garvevel.mobile.managers.DeepLinkManagerImpl 
        return (T) new DeepLinkManagerImpl();

        case 21: // be.garvevel.mobile.services.LoginUseCaseImpl 
        // The widest constructor in the graph, with ten arguments. Requesting it resolves the
        // session, home page, messages, OAuth, device and HTTP factory bindings in turn, so a
        // failure in any of them surfaces here first.
        return (T) new LoginUseCaseImpl(singletonC.provideApplication$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.homePageRepositoryImplProvider.get(), singletonC.messagesRepositoryImplProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.oAuthRepositoryImplProvider.get(), singletonC.deviceRepositoryImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.hTTPClientFactoryImplProvider.get());

        case 22: // be.garvevel.mobile.Application 
        // A second Application source, distinct from the one in case 6. It is only used by
        // LoginUseCaseImpl.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideApplication$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 23: // be.garvevel.mobile.services.HomePageRepositoryImpl 
        return (T) new HomePageRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideHomePageService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 24: // be.garvevel.mobile.services.retrofit.HomePageService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideHomePageService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 25: // be.garvevel.mobile.services.MessagesRepositoryImpl 
        // Eight positional arguments. The order must match the MessagesRepositoryImpl constructor,
        // since adjacent parameters such as Gson and Bus differ only by type.
        return (T) new MessagesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.crashLoggerImplProvider.get(), singletonC.provideBus$Garvevel_releaseProvider.get(), singletonC.provideMessagesService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 26: // be.garvevel.mobile.services.retrofit.MessagesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideMessagesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 27: // be.garvevel.mobile.network.OAuthRepositoryImpl 
        return (T) new OAuthRepositoryImpl(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.languageManagerImplProvider.get());

        case 28: // be.garvevel.mobile.managers.LanguageManagerImpl 
        return (T) new LanguageManagerImpl();

        case 29: // be.garvevel.mobile.network.DeviceRepositoryImpl 
        return (T) new DeviceRepositoryImpl(singletonC.hTTPClientFactoryImplProvider.get());

        case 30: // be.garvevel.mobile.services.GradebookRepositoryImpl 
        return (T) new GradebookRepositoryImpl(singletonC.provideGradebookService$Garvevel_releaseProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.provideBus$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 31: // be.garvevel.mobile.services.retrofit.GradebookService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGradebookService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 32: // be.garvevel.mobile.services.CoursesRepositoryImpl 
        return (T) new CoursesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideCoursesService$Garvevel_releaseProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 33: // be.garvevel.mobile.services.retrofit.CoursesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideCoursesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 34: // be.garvevel.mobile.services.NewsRepositoryImpl 
        return (T) new NewsRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideNewsService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 35: // be.garvevel.mobile.services.retrofit.NewsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideNewsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 36: // be.garvevel.mobile.services.GradesRepositoryImpl 
        return (T) new GradesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideGradesService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 37: // be.garvevel.mobile.services.retrofit.GradesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGradesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 38: // be.garvevel.mobile.services.AgendaRepositoryImpl 
        return (T) new AgendaRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideAgendaService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 39: // be.garvevel.mobile.services.retrofit.AgendaService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideAgendaService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 40: // be.garvevel.mobile.services.LvsRepositoryImpl 
        // Depends on another repository, GradesRepositoryImpl, through its provider rather than
        // constructing one. Whatever sharing that provider gives also applies here.
        return (T) new LvsRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.gradesRepositoryImplProvider.get(), singletonC.provideLvsService$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 41: // be.garvevel.mobile.services.retrofit.LvsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideLvsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 42: // be.garvevel.mobile.services.MessageConceptsRepositoryImpl 
        return (T) new MessageConceptsRepositoryImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get());

        case 43: // be.garvevel.mobile.network.SMSCRepositoryImpl 
        // Aggregates five Retrofit services. Each get() resolves Retrofit once per service through
        // the provider field, so sharing depends on the Retrofit provider's wrapping.
        return (T) new SMSCRepositoryImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.provideMyDocumentsService$Garvevel_releaseProvider.get(), singletonC.provideIntradeskService$Garvevel_releaseProvider.get(), singletonC.provideHelpdeskService$Garvevel_releaseProvider.get(), singletonC.provideUploadServiceJava$Garvevel_releaseProvider.get(), singletonC.provideHomeService$Garvevel_releaseProvider.get());

        case 44: // be.garvevel.mobile.network.interfaces.retrofit.MyDocumentsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideMyDocumentsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 45: // be.garvevel.mobile.network.interfaces.retrofit.IntradeskService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideIntradeskService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 46: // be.garvevel.mobile.network.interfaces.retrofit.HelpdeskService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideHelpdeskService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 47: // be.garvevel.mobile.network.interfaces.retrofit.UploadServiceJava 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideUploadServiceJava$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 48: // be.garvevel.mobile.network.interfaces.retrofit.HomeService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideHomeService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 49: // be.garvevel.mobile.services.IntrolutionRepositoryImpl 
        return (T) new IntrolutionRepositoryImpl(singletonC.provideIntrolutionService$Garvevel_releaseProvider.get());

        case 50: // be.garvevel.mobile.services.retrofit.IntrolutionService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideIntrolutionService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 51: // be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl 
        return (T) new ConferenceRepositoryImpl(singletonC.provideConferenceService$Garvevel_releaseProvider.get());

        case 52: // be.garvevel.mobile.network.services.ConferenceService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideConferenceService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 53: // be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl 
        return (T) new ParentContactRepositoryImpl(singletonC.provideParentContactService$Garvevel_releaseProvider.get());

        case 54: // be.garvevel.mobile.modules.parentcontact.data.ParentContactService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideParentContactService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 55: // be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl 
        return (T) new LiveRepositoryImpl(singletonC.provideLiveService$Garvevel_releaseProvider.get());

        case 56: // be.garvevel.mobile.network.services.LiveService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideLiveService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 57: // be.garvevel.mobile.services.TeacherRepositoryImpl 
        return (T) new TeacherRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideTeacherService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 58: // be.garvevel.mobile.services.retrofit.TeacherService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideTeacherService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 59: // be.garvevel.mobile.services.TimetableRepositoryImpl 
        return (T) new TimetableRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideTimetableService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 60: // be.garvevel.mobile.services.retrofit.TimetableService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideTimetableService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 61: // be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl 
        return (T) new ReservationRepositoryImpl(singletonC.provideReservationService$Garvevel_releaseProvider.get());

        case 62: // be.garvevel.mobile.modules.reservation.data.ReservationService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideReservationService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 63: // be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl 
        return (T) new ResultsRepositoryImpl(singletonC.provideResultsService$Garvevel_releaseProvider.get());

        case 64: // be.garvevel.mobile.modules.results.data.ResultsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideResultsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 65: // be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl 
        return (T) new QuickSearchRepositoryImpl(singletonC.provideQuickSearchService$Garvevel_releaseProvider.get());

        case 66: // be.garvevel.mobile.modules.quicksearch.data.QuickSearchService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideQuickSearchService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 67: // be.garvevel.mobile.modules.goal.GoalRepositoryImpl 
        return (T) new GoalRepositoryImpl(singletonC.provideGoalService$Garvevel_releaseProvider.get());

        case 68: // be.garvevel.mobile.modules.goal.GoalService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGoalService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 69: // be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl 
        // PlannerRepositoryImpl gets its CoroutineScope from AppModule in case 70. The lifetime of
        // work launched in that scope is decided by that module method, not here.
        return (T) new PlannerRepositoryImpl(singletonC.providesCoroutineScope$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.providePlannerService$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.goalRepositoryImplProvider.get());

        case 70: // kotlinx.coroutines.CoroutineScope 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.providesCoroutineScope$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 71: // be.garvevel.mobile.modules.planner.data.PlannerService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.providePlannerService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 72: // be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl 
        // Needs only Gson, with no network service. This is the one repository here that does not
        // reach Retrofit.
        return (T) new IconLibRepositoryImpl(singletonC.provideGson$Garvevel_releaseProvider.get());

        case 73: // be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl 
        return (T) new UploadRepositoryImpl(singletonC.provideUploadService$Garvevel_releaseProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 74: // be.garvevel.mobile.network.services.UploadService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideUploadService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 75: // be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl 
        return (T) new UserCardRepositoryImpl(singletonC.provideUserCardService$Garvevel_releaseProvider.get());

        case 76: // be.garvevel.mobile.network.services.UserCardService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideUserCardService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 77: // be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl 
        return (T) new PresenceRepositoryImpl(singletonC.providePresenceService$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 78: // be.garvevel.mobile.modules.presence.data.PresenceService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.providePresenceService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 79: // be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository 
        // The remote data source is produced by the Retrofit services module like the other
        // services, and is passed through unchanged.
        return (T) new StudentSupportRepository(singletonC.provideStudentSupportRemoteDataSource$Garvevel_releaseProvider.get());

        case 80: // be.garvevel.mobile.feature.studentsupport.data.StudentSupportRemoteDataSource 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideStudentSupportRemoteDataSource$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        // Reached only for an id with no case above. The id is reported in the AssertionError to
        // show which provider was mis-registered.
        default: throw new AssertionError(id);
      }
    }
  }
}
