package be.garvevel.mobile;
import android.content.Context;

import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.CrashLoggerImpl;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.logging.interfaces.CrashLogger;
import be.garvevel.mobile.managers.DeepLinkManagerImpl;
import be.garvevel.mobile.managers.GlideImageDownloader;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.managers.interfaces.DeepLinkManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.modules.account.AddAccountContract$Presenter;
import be.garvevel.mobile.modules.account.AddAccountPresenter;
import be.garvevel.mobile.modules.account.ui.AccountsContract$Presenter;
import be.garvevel.mobile.modules.account.ui.AccountsPresenter;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailContract$Presenter;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailPresenter;
import be.garvevel.mobile.modules.account.ui.form.AccountFormContract$Presenter;
import be.garvevel.mobile.modules.account.ui.form.AccountFormPresenter;
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsContract$Presenter;
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsPresenter;
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayContract$Presenter;
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayPresenter;
import be.garvevel.mobile.modules.courses.ui.CoursesListContract$Presenter;
import be.garvevel.mobile.modules.courses.ui.CoursesListPresenter;
import be.garvevel.mobile.modules.dashboard.DashboardContract$Presenter;
import be.garvevel.mobile.modules.dashboard.DashboardPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesPresenter;
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesContract$Presenter;
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesPresenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesPresenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesPresenter;
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsPresenter;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailPresenter;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterPresenter;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewPresenter;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateContract$Presenter;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreatePresenter;
import be.garvevel.mobile.modules.live.session.LiveSessionContract$Presenter;
import be.garvevel.mobile.modules.live.session.LiveSessionPresenter;
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsenceContract$Presenter;
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsencePresenter;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSContract;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSPresenter;
import be.garvevel.mobile.modules.myCourses.conference.ConferenceContract$Presenter;
import be.garvevel.mobile.modules.myCourses.conference.ConferencePresenter;
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingContract$Presenter;
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingPresenter;
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskContract$Presenter;
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskPresenter;
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsContract$Presenter;
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsPresenter;
import be.garvevel.mobile.network.AccountRepositoryImpl;
import be.garvevel.mobile.network.HTTPClientFactoryImpl;
import be.garvevel.mobile.network.OAuthRepositoryImpl;
import be.garvevel.mobile.network.SMSCRepositoryImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.rx.AppSchedulerProvider;
import be.garvevel.mobile.services.AgendaRepositoryImpl;
import be.garvevel.mobile.services.CoursesRepositoryImpl;
import be.garvevel.mobile.services.GradebookRepositoryImpl;
import be.garvevel.mobile.services.GradesRepositoryImpl;
import be.garvevel.mobile.services.HomePageRepositoryImpl;
import be.garvevel.mobile.services.IntrolutionRepositoryImpl;
import be.garvevel.mobile.services.LvsRepositoryImpl;
import be.garvevel.mobile.services.NewsRepositoryImpl;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.interfaces.IntrolutionRepository;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger singleton component. Its presenter and repository accessors build each
 * presenter from the providers of the shared singleton dependencies.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents$SingletonC {
  /**
   * Each field holds the provider for one binding. Every accessor reads these fields through get()
   * and never assigns them, so they must all be set before the first accessor runs; until then,
   * calling get() on an unset field fails with a NullPointerException.
   */
  public Provider<Context> provideApplicationContext$Garvevel_releaseProvider;

  public Provider<Gson> provideGson$Garvevel_releaseProvider;

  public Provider<UserManagerImpl> userManagerImplProvider;

  public Provider<GlideImageDownloader> glideImageDownloaderProvider;

  public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

  public Provider<SessionManagerImpl> sessionManagerImplProvider;

  public Provider<HTTPClientFactoryImpl> hTTPClientFactoryImplProvider;

  public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  public Provider<Bus> provideBus$Garvevel_releaseProvider;

  public Provider<AppSchedulerProvider> appSchedulerProvider;

  public Provider<DownloadUtils> provideDownloadUtils$Garvevel_releaseProvider;

  public Provider<AnalyticsFirebase> analyticsFirebaseProvider;

  public Provider<CrashLoggerImpl> crashLoggerImplProvider;

  public Provider<DeepLinkManagerImpl> deepLinkManagerImplProvider;

  public Provider<HomePageRepositoryImpl> homePageRepositoryImplProvider;

  public Provider<OAuthRepositoryImpl> oAuthRepositoryImplProvider;

  public Provider<GradebookRepositoryImpl> gradebookRepositoryImplProvider;

  public Provider<CoursesRepositoryImpl> coursesRepositoryImplProvider;

  public Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

  public Provider<GradesRepositoryImpl> gradesRepositoryImplProvider;

  public Provider<AgendaRepositoryImpl> agendaRepositoryImplProvider;

  public Provider<LvsRepositoryImpl> lvsRepositoryImplProvider;

  public Provider<SMSCRepositoryImpl> sMSCRepositoryImplProvider;

  public Provider<IntrolutionRepositoryImpl> introlutionRepositoryImplProvider;

  public Provider<ConferenceRepositoryImpl> conferenceRepositoryImplProvider;

  public Provider<LiveRepositoryImpl> liveRepositoryImplProvider;

  @Override
  public AccountDetailContract$Presenter accountDetailPresenter() {
    return new AccountDetailPresenter(userManagerImplProvider.get());
  }

  @Override
  public AccountFormContract$Presenter accountFormPresenter() {
    // This is the only presenter here that receives the application Context. It comes from the
    // same provider as appContext(), so the presenter holds the application-wide context rather
    // than a screen-bound one.
    return new AccountFormPresenter(accountRepositoryImplProvider.get(), appSchedulerProvider.get(), provideApplicationContext$Garvevel_releaseProvider.get());
  }

  @Override
  public AccountRepository accountRepository() {
    return accountRepositoryImplProvider.get();
  }

  @Override
  public AccountsContract$Presenter accountsPresenter() {
    return new AccountsPresenter(userManagerImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public AddAccountContract$Presenter addAccountPresenter() {
    return new AddAccountPresenter(oAuthRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public AgendaRepository agendaRepository() {
    return agendaRepositoryImplProvider.get();
  }

  @Override
  public AllPresencesContract$Presenter allPresencesPresenter() {
    return new AllPresencesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public Analytics analytics() {
    // Callers see only the Analytics interface; the Firebase-backed implementation stays behind
    // this accessor.
    return analyticsFirebaseProvider.get();
  }

  @Override
  public Context appContext() {
    return provideApplicationContext$Garvevel_releaseProvider.get();
  }

  @Override
  public Bus bus() {
    return provideBus$Garvevel_releaseProvider.get();
  }

  @Override
  public ConferenceContract$Presenter conferencePresenter() {
    // The conference presenter receives the user manager as well as the conference repository. It
    // draws on the same user manager provider as the account presenters.
    return new ConferencePresenter(conferenceRepositoryImplProvider.get(), userManagerImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public ConferenceRepository conferenceRepository() {
    return conferenceRepositoryImplProvider.get();
  }

  @Override
  public CoursesListContract$Presenter coursesListPresenter() {
    return new CoursesListPresenter(coursesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public CoursesRepository coursesRepository() {
    return coursesRepositoryImplProvider.get();
  }

  @Override
  public CrashLogger crashLogger() {
    return crashLoggerImplProvider.get();
  }

  @Override
  public DashboardAbsenceContract$Presenter dashboardAbsencePresenter() {
    return new DashboardAbsencePresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DashboardFutureTasksAndTestsContract$Presenter dashboardFutureTasksAndTestsPresenter(
      ) {
    return new DashboardFutureTasksAndTestsPresenter(agendaRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DashboardGradesContract$Presenter dashboardGradesPresenter() {
    return new DashboardGradesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DashboardLVSContract.Presenter dashboardLVSPresenter() {
    return new DashboardLVSPresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DashboardNewsContract$Presenter dashboardNewsPresenter() {
    return new DashboardNewsPresenter(newsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DashboardContract$Presenter dashboardPresenter() {
    // The argument order here must match the DashboardPresenter constructor: home page repository,
    // SMSC repository, scheduler provider, shared preferences manager, then Gson. This presenter
    // takes the most dependencies of any built here.
    return new DashboardPresenter(homePageRepositoryImplProvider.get(), sMSCRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get(), provideGson$Garvevel_releaseProvider.get());
  }

  @Override
  public DashboardTodayContract$Presenter dashboardTodayPresenter() {
    return new DashboardTodayPresenter(agendaRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DeepLinkManager deepLinkManager() {
    return deepLinkManagerImplProvider.get();
  }

  @Override
  public DirectoryListingContract$Presenter directoryListingPresenter() {
    return new DirectoryListingPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public DownloadUtils downloadUtils() {
    return provideDownloadUtils$Garvevel_releaseProvider.get();
  }

  @Override
  public EvalCoursesContract$Presenter evalCoursesPresenter() {
    return new EvalCoursesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public EvalGradesContract$Presenter evalGradesPresenter() {
    // This presenter is built with no arguments, so it receives none of the shared repositories or
    // the scheduler provider that its sibling presenters get. Anything it needs has to come from
    // somewhere other than this constructor.
    return new EvalGradesPresenter();
  }

  @Override
  public EvaluationGradesContract$Presenter evaluationGradesPresenter() {
    return new EvaluationGradesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public EvaluationsContract$Presenter evaluationsPresenter() {
    // Among the gradebook presenters, only this one also receives the Otto Bus. It is the same Bus
    // that bus() returns, so events it posts reach subscribers that obtained the Bus through that
    // accessor.
    return new EvaluationsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get(), provideBus$Garvevel_releaseProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Returns an empty set on every call, so no Boolean is contributed to the multibound set
    // behind this accessor. Anything that reads the set therefore sees no entries from this
    // component.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public GradePresenceHoursContract$Presenter gradePresenceHoursPresenter() {
    return new GradePresenceHoursPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public GradePresencesContract$Presenter gradePresencesPresenter() {
    return new GradePresencesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public ProjectGradesContract$Presenter gradebookProjectGradesPresenter() {
    return new ProjectGradesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public GradebookRepository gradebookRepository() {
    return gradebookRepositoryImplProvider.get();
  }

  @Override
  public GradebooksContract$Presenter gradebooksPresenter() {
    return new GradebooksPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public GradesPeriodsReportsContract$Presenter gradesPeriodsReportsPresenter() {
    return new GradesPeriodsReportsPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public GradesRepository gradesRepository() {
    return gradesRepositoryImplProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGson$Garvevel_releaseProvider.get();
  }

  /**
   * All helpdesk presenters take the same two arguments: the SMSC repository and the scheduler
   * provider. Whether they share one repository instance depends on how sMSCRepositoryImplProvider
   * is scoped.
   */
  @Override
  public HelpdeskCommentContract$Presenter helpdeskCommentPresenter() {
    return new HelpdeskCommentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskContentContract$Presenter helpdeskContentPresenter() {
    return new HelpdeskContentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskDetailContract$Presenter helpdeskDetailPresenter() {
    return new HelpdeskDetailPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskFilterContract$Presenter helpdeskFilterPresenter() {
    return new HelpdeskFilterPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskOverviewContract$Presenter helpdeskOverviewPresenter() {
    return new HelpdeskOverviewPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskTicketCreateContract$Presenter helpdeskTicketCreatePresenter() {
    return new HelpdeskTicketCreatePresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskTicketDetailContract$Presenter helpdeskTicketDetailPresenter() {
    return new HelpdeskTicketDetailPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HTTPClientFactory httpClientFactory() {
    return hTTPClientFactoryImplProvider.get();
  }

  @Override
  public ImageDownloader imageDownloader() {
    // Callers see only the ImageDownloader interface; the Glide-backed implementation stays behind
    // this accessor.
    return glideImageDownloaderProvider.get();
  }

  @Override
  public IntradeskContract$Presenter intradeskPresenter() {
    // This presenter receives the session manager alongside the SMSC repository and the scheduler
    // provider. Of the SMSC-backed presenters in this class, it is the only one that does.
    return new IntradeskPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  @Override
  public IntrolutionRepository introlutionRepository() {
    return introlutionRepositoryImplProvider.get();
  }

  @Override
  public LiveSessionContract$Presenter liveSessionPresenter() {
    // The live session presenter receives the session manager in the third position, after the
    // live repository and the scheduler provider. The constructor's parameter order must stay in
    // line with this call.
    return new LiveSessionPresenter(liveRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }
}
