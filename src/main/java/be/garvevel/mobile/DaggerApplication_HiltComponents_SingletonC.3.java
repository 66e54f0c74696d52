package be.garvevel.mobile;
import android.content.Context;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.managers.PreferencesManagerImpl;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.managers.interfaces.PreferencesManager;
import be.garvevel.mobile.modules.account.LoginProcessContract$Presenter;
import be.garvevel.mobile.modules.account.LoginProcessPresenter;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardContract$Presenter;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardPresenter;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCaseImpl;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradePresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultPresenter;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesPresenter;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentPresenter;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemPresenter;
import be.garvevel.mobile.modules.live.LiveSessionsContract$Presenter;
import be.garvevel.mobile.modules.live.LiveSessionsPresenter;
import be.garvevel.mobile.modules.menu.MenuContract$Presenter;
import be.garvevel.mobile.modules.menu.MenuPresenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailContract$Presenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailPresenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract$Presenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListContract$Presenter;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListPresenter;
import be.garvevel.mobile.modules.myCourses.MyCoursesContract$Presenter;
import be.garvevel.mobile.modules.myCourses.MyCoursesPresenter;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerContract$Presenter;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerPresenter;
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadContract$Presenter;
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadPresenter;
import be.garvevel.mobile.modules.myteachers.MyTeachersContract$Presenter;
import be.garvevel.mobile.modules.myteachers.MyTeachersPresenter;
import be.garvevel.mobile.modules.news.ui.NewsListContract$Presenter;
import be.garvevel.mobile.modules.news.ui.NewsListPresenter;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionContract$Presenter;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionPresenter;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewContract$Presenter;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewPresenter;
import be.garvevel.mobile.modules.timetable.ui.TimetablesContract$Presenter;
import be.garvevel.mobile.modules.timetable.ui.TimetablesPresenter;
import be.garvevel.mobile.multilayout.SMSCListModulePresenter;
import be.garvevel.mobile.multilayout.SMSCMultiLayoutContract$Presenter;
import be.garvevel.mobile.network.HTTPClientFactoryImpl;
import be.garvevel.mobile.network.OAuthRepositoryImpl;
import be.garvevel.mobile.network.SMSCRepositoryImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.notifications.NotificationHandler;
import be.garvevel.mobile.notifications.NotificationHandlerImpl;
import be.garvevel.mobile.rx.AppSchedulerProvider;
import be.garvevel.mobile.services.CoursesRepositoryImpl;
import be.garvevel.mobile.services.GradebookRepositoryImpl;
import be.garvevel.mobile.services.GradesRepositoryImpl;
import be.garvevel.mobile.services.LoginUseCaseImpl;
import be.garvevel.mobile.services.LvsRepositoryImpl;
import be.garvevel.mobile.services.MessageConceptsRepositoryImpl;
import be.garvevel.mobile.services.MessagesRepositoryImpl;
import be.garvevel.mobile.services.NewsRepositoryImpl;
import be.garvevel.mobile.services.TeacherRepositoryImpl;
import be.garvevel.mobile.services.TimetableRepositoryImpl;
import be.garvevel.mobile.services.interfaces.LoginUseCase;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.interfaces.NewsRepository;
import com.squareup.otto.Bus;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import javax.inject.Provider;

/**
 * Casts and raw types in the provider wiring would otherwise raise compiler warnings, so both are
 * suppressed for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents$SingletonC {
  // Holds this component itself so that child builders and switching providers can reach every
  // provider field through one reference.
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  public Provider<Context> provideApplicationContext$Garvevel_releaseProvider;

  public Provider<UserManagerImpl> userManagerImplProvider;

  public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

  public Provider<SessionManagerImpl> sessionManagerImplProvider;

  public Provider<HTTPClientFactoryImpl> hTTPClientFactoryImplProvider;

  public Provider<Bus> provideBus$Garvevel_releaseProvider;

  public Provider<AppSchedulerProvider> appSchedulerProvider;

  public Provider<NotificationHandlerImpl> notificationHandlerImplProvider;

  public Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  public Provider<MessagesRepositoryImpl> messagesRepositoryImplProvider;

  public Provider<OAuthRepositoryImpl> oAuthRepositoryImplProvider;

  public Provider<LoginUseCaseImpl> loginUseCaseImplProvider;

  public Provider<GradebookRepositoryImpl> gradebookRepositoryImplProvider;

  public Provider<CoursesRepositoryImpl> coursesRepositoryImplProvider;

  public Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

  public Provider<GradesRepositoryImpl> gradesRepositoryImplProvider;

  public Provider<LvsRepositoryImpl> lvsRepositoryImplProvider;

  public Provider<MessageConceptsRepositoryImpl> messageConceptsRepositoryImplProvider;

  public Provider<SMSCRepositoryImpl> sMSCRepositoryImplProvider;

  public Provider<ParentContactRepositoryImpl> parentContactRepositoryImplProvider;

  public Provider<LiveRepositoryImpl> liveRepositoryImplProvider;

  public Provider<TeacherRepositoryImpl> teacherRepositoryImplProvider;

  public Provider<TimetableRepositoryImpl> timetableRepositoryImplProvider;

  // Every presenter accessor builds a new presenter on each call, while the dependencies come from
  // the shared provider fields. Two screens therefore never share presenter state, but they may
  // share repositories if those providers return a single instance.
  @Override
  public LiveSessionsContract$Presenter liveSessionsPresenter() {
    // The constructor argument order must match the presenter's constructor. The scheduler and
    // session manager arguments swap places from one presenter to the next, so keep each call in
    // step with its own constructor.
    return new LiveSessionsPresenter(liveRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  @Override
  public LoginProcessContract$Presenter loginProcessPresenter() {
    return new LoginProcessPresenter(oAuthRepositoryImplProvider.get(), loginUseCaseImplProvider.get());
  }

  // This returns the same provider's value that loginProcessPresenter passes in, so both see one
  // instance whenever that provider caches it.
  @Override
  public LoginUseCase loginUseCase() {
    return loginUseCaseImplProvider.get();
  }

  @Override
  public LvsRepository lvsRepository() {
    return lvsRepositoryImplProvider.get();
  }

  @Override
  public MenuContract$Presenter menuPresenter() {
    return new MenuPresenter(sessionManagerImplProvider.get());
  }

  @Override
  public MessageConceptsRepository messageConceptsRepository() {
    return messageConceptsRepositoryImplProvider.get();
  }

  @Override
  public MessageDetailContract$Presenter messageDetailPresenter() {
    return new MessageDetailPresenter(messagesRepositoryImplProvider.get(), sessionManagerImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public MessagesListContract$Presenter messagesListPresenter() {
    return new MessagesListPresenter(messagesRepositoryImplProvider.get(), messageConceptsRepositoryImplProvider.get(), sessionManagerImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public MessagesRepository messagesRepository() {
    return messagesRepositoryImplProvider.get();
  }

  @Override
  public MyCoursesContract$Presenter myCoursesPresenter() {
    return new MyCoursesPresenter(coursesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public MyDocPickerContract$Presenter myDocPickerPresenter() {
    return new MyDocPickerPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public MyDocUploadContract$Presenter myDocUploadPresenter() {
    return new MyDocUploadPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public MyTeachersContract$Presenter myTeachersPresenter() {
    return new MyTeachersPresenter(teacherRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get());
  }

  @Override
  public NewsListContract$Presenter newsListPresenter() {
    return new NewsListPresenter(newsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public NewsRepository newsRepository() {
    return newsRepositoryImplProvider.get();
  }

  @Override
  public NotificationHandler notificationHandler() {
    return notificationHandlerImplProvider.get();
  }

  @Override
  public ParentContactLiveSessionContract$Presenter parentContactLiveSessionPresenter() {
    return new ParentContactLiveSessionPresenter(parentContactRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  @Override
  public ParentContactRepository parentContactRepository() {
    return parentContactRepositoryImplProvider.get();
  }

  @Override
  public PeriodContract$Presenter periodPresenter() {
    return new PeriodPresenter(gradebookRepositoryImplProvider.get());
  }

  @Override
  public PeriodsContract$Presenter periodsPresenter() {
    return new PeriodsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // This is the only presenter here that receives the application context. It comes from a
  // provider, so the presenter never holds an activity context.
  @Override
  public PostBoxListContract$Presenter postBoxListPresenter() {
    return new PostBoxListPresenter(messagesRepositoryImplProvider.get(), messageConceptsRepositoryImplProvider.get(), sessionManagerImplProvider.get(), provideApplicationContext$Garvevel_releaseProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public PreferencesManager preferencesManager() {
    return preferencesManagerImplProvider.get();
  }

  @Override
  public ProjectCoursesContract$Presenter projectCoursesPresenter() {
    return new ProjectCoursesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public ProjectGradeContract$Presenter projectGradePresenter() {
    return new ProjectGradePresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // A fully qualified name is used because the gradebookphone package has presenter types with
  // similar names. It keeps the two grades modules apart.
  @Override
  public be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesContract$Presenter projectGradesPresenter() {
    // This presenter takes no dependencies, so a change that adds constructor parameters must also
    // add the matching provider arguments here.
    return new be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesPresenter();
  }

  // This is the only presenter given the event bus. Anything it posts or subscribes to runs
  // through the instance that provideBus$Garvevel_releaseProvider supplies.
  @Override
  public ProjectsContract$Presenter projectsPresenter() {
    return new ProjectsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get(), provideBus$Garvevel_releaseProvider.get());
  }

  @Override
  public PupilPresenceOverviewContract$Presenter pupilPresenceOverviewPresenter() {
    return new PupilPresenceOverviewPresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public PupilsContract$Presenter pupilsPresenter() {
    return new PupilsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public ReportContract$Presenter reportPresenter() {
    return new ReportPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public ReportResultContract$Presenter reportResultPresenter() {
    return new ReportResultPresenter(gradebookRepositoryImplProvider.get());
  }

  // Each call starts a new builder for the activity-retained child component. The second
  // constructor argument is passed as null.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC, null);
  }

  // A new use case object is made on every call, but it wraps the same gradebook repository
  // provider that the gradebook presenters use.
  @Override
  public SaveGradesUseCase saveGradesUseCase() {
    return new SaveGradesUseCaseImpl(gradebookRepositoryImplProvider.get());
  }

  // The scheduler is exposed under its interface type. Callers depend on SchedulerProvider and not
  // on AppSchedulerProvider.
  @Override
  public SchedulerProvider schedulerProvider() {
    return appSchedulerProvider.get();
  }

  @Override
  public SelectHelpdeskAgentContract$Presenter selectHelpdeskAgentPresenter() {
    return new SelectHelpdeskAgentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public SelectHelpdeskItemContract$Presenter selectHelpdeskItemPresenter() {
    return new SelectHelpdeskItemPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public SessionManager sessionManager() {
    return sessionManagerImplProvider.get();
  }

  @Override
  public SharedPreferencesManager sharedPreferencesManager() {
    return sharedPreferencesManagerImplProvider.get();
  }

  // The dashboard presenter and the list module presenter take no injected dependencies and are
  // built fresh on every call.
  @Override
  public SMSCDashboardContract$Presenter smscDashboardPresenter() {
    return new SMSCDashboardPresenter();
  }

  @Override
  public SMSCMultiLayoutContract$Presenter smscListModulePresenter() {
    return new SMSCListModulePresenter();
  }

  @Override
  public SMSCRepository smscRepository() {
    return sMSCRepositoryImplProvider.get();
  }

  @Override
  public TimetablesContract$Presenter timetablesPresenter() {
    // The timetable presenter takes both the shared preferences manager and the HTTP client
    // factory, so changes to either provider reach it as well.
    return new TimetablesPresenter(timetableRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get(), hTTPClientFactoryImplProvider.get());
  }

  @Override
  public UserManager userManager() {
    return userManagerImplProvider.get();
  }

  // The body is empty, so no fields of the application are injected by this method.
  @Override
  public void injectApplication(Application application) {
  }

  // One generic provider class serves every binding. The id picks which binding to produce, so
  // each id must stay unique within this component.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final int id;

    /**
     * The component reference is kept so that the chosen binding can reach its own dependencies
     * through the component's provider fields.
     */
    public SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

  }
}
