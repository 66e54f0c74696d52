package be.garvevel.mobile.dagger.components;

import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesContract$Presenter;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import android.content.Context;

import be.garvevel.mobile.BaseComponent;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.logging.interfaces.CrashLogger;
import be.garvevel.mobile.managers.interfaces.DeepLinkManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.managers.interfaces.PreferencesManager;
import be.garvevel.mobile.modules.account.AddAccountContract;
import be.garvevel.mobile.modules.account.LoginProcessContract;
import be.garvevel.mobile.modules.account.ui.AccountsContract;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailContract;
import be.garvevel.mobile.modules.account.ui.form.AccountFormContract;
import be.garvevel.mobile.modules.dashboard.DashboardContract;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardContract;
import be.garvevel.mobile.modules.menu.MenuContract;
import be.garvevel.mobile.modules.myteachers.MyTeachersContract;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionContract;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.notifications.NotificationHandler;
import be.garvevel.mobile.services.interfaces.IntrolutionRepository;
import be.garvevel.mobile.services.interfaces.LoginUseCase;

import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentContract;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailContract;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterContract;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemContract;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewContract;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateContract;
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingContract;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerContract;
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadContract;
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskContract;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewContract;

import be.garvevel.mobile.services.interfaces.NewsRepository;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSContract;
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsenceContract;
import be.garvevel.mobile.modules.courses.ui.CoursesListContract;
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsContract;
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayContract;
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsContract;
import be.garvevel.mobile.modules.live.LiveSessionsContract;
import be.garvevel.mobile.modules.live.session.LiveSessionContract;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailContract;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListContract;
import be.garvevel.mobile.modules.news.ui.NewsListContract;
import be.garvevel.mobile.modules.timetable.ui.TimetablesContract;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.modules.myCourses.MyCoursesContract;
import be.garvevel.mobile.modules.myCourses.conference.ConferenceContract;
import be.garvevel.mobile.multilayout.SMSCMultiLayoutContract;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

/*
 * Temporary bootstrap stand-in (see scripts/prepare.py) for
 * src/main/java/be/garvevel/mobile/dagger/components/AppComponent.java: the same interface less the
 * accessors that the classes it serves do not call; used only while the real one is out of the build.
 */
/**
 * Extends BaseComponent, so anything that only needs the shared subset can take a BaseComponent
 * while this type adds the app-wide accessors. Each method takes no arguments and returns one
 * dependency, so callers ask this interface for collaborators instead of building them.
 */
public interface AppComponent extends BaseComponent {

    SessionManager sessionManager();

    SharedPreferencesManager sharedPreferencesManager();

    /**
     * Redeclared from BaseComponent with the same return type. Changing the type here changes what
     * BaseComponent callers see only if the signature stays compatible with the inherited one.
     */
    @Override
    UserManager userManager();
    NotificationHandler notificationHandler();

    PreferencesManager preferencesManager();
    AccountRepository accountRepository();
    SMSCRepository smscRepository();
    ConferenceRepository conferenceRepository();

    SchedulerProvider schedulerProvider();

    /**
     * Also inherited from BaseComponent. Keep the signature identical or the override no longer
     * compiles against the parent declaration.
     */
    @Override
    ImageDownloader imageDownloader();

    Analytics analytics();

    // Gradebook and grades (grades' accessors, as the real AppComponent declares them).
    GradebookRepository gradebookRepository();
    SaveGradesUseCase saveGradesUseCase();
    GradebooksContract$Presenter gradebooksPresenter();
    PeriodsContract$Presenter periodsPresenter();
    PeriodContract$Presenter periodPresenter();
    EvaluationsContract$Presenter evaluationsPresenter();
    EvaluationGradesContract$Presenter evaluationGradesPresenter();
    ProjectsContract$Presenter projectsPresenter();
    ProjectGradesContract$Presenter gradebookProjectGradesPresenter();
    ProjectGradeContract$Presenter projectGradePresenter();
    PupilsContract$Presenter pupilsPresenter();
    ReportContract$Presenter reportPresenter();
    ReportResultContract$Presenter reportResultPresenter();
    GradePresenceHoursContract$Presenter gradePresenceHoursPresenter();
    GradePresencesContract$Presenter gradePresencesPresenter();
    AllPresencesContract$Presenter allPresencesPresenter();
    be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesContract$Presenter projectGradesPresenter();
    EvalGradesContract$Presenter evalGradesPresenter();

    Gson gson();

    /**
     * Returns a Context under the name appContext. Holders that live longer than a screen should
     * use this rather than an Activity context, so they do not keep a finished screen alive.
     */
    Context appContext();

    /**
     * The Otto Bus delivers posted events only to objects registered on the same Bus instance.
     * Publishers and subscribers must use this accessor rather than creating their own Bus.
     */
    Bus bus();

    CrashLogger crashLogger();

    DeepLinkManager deepLinkManager();

    DownloadUtils downloadUtils();

    HTTPClientFactory httpClientFactory();
    IntrolutionRepository introlutionRepository();
    LoginUseCase loginUseCase();

    // Presenters
    AddAccountContract.Presenter addAccountPresenter();
    AccountsContract.Presenter accountsPresenter();
    AccountDetailContract.Presenter accountDetailPresenter();
    AccountFormContract.Presenter accountFormPresenter();
    LoginProcessContract.Presenter loginProcessPresenter();
    MenuContract.Presenter menuPresenter();
    DashboardContract.Presenter dashboardPresenter();
    SMSCDashboardContract.Presenter smscDashboardPresenter();
    MyTeachersContract.Presenter myTeachersPresenter();

    // Helpdesk, documents, intradesk, pupil presence.
    MyDocPickerContract.Presenter myDocPickerPresenter();
    MyDocUploadContract.Presenter myDocUploadPresenter();
    DirectoryListingContract.Presenter directoryListingPresenter();
    IntradeskContract.Presenter intradeskPresenter();
    SelectHelpdeskItemContract.Presenter selectHelpdeskItemPresenter();
    HelpdeskFilterContract.Presenter helpdeskFilterPresenter();
    HelpdeskOverviewContract.Presenter helpdeskOverviewPresenter();
    HelpdeskTicketDetailContract.Presenter helpdeskTicketDetailPresenter();
    HelpdeskTicketCreateContract.Presenter helpdeskTicketCreatePresenter();
    SelectHelpdeskAgentContract.Presenter selectHelpdeskAgentPresenter();
    HelpdeskDetailContract.Presenter helpdeskDetailPresenter();
    HelpdeskCommentContract.Presenter helpdeskCommentPresenter();
    HelpdeskContentContract.Presenter helpdeskContentPresenter();
    PupilPresenceOverviewContract.Presenter pupilPresenceOverviewPresenter();
    ParentContactLiveSessionContract.Presenter parentContactLiveSessionPresenter();

    // comms' presenters and repositories, as the real AppComponent declares them
    NewsRepository newsRepository();
    AgendaRepository agendaRepository();
    MessagesRepository messagesRepository();
    MessageConceptsRepository messageConceptsRepository();
    CoursesRepository coursesRepository();
    LvsRepository lvsRepository();
    DashboardLVSContract.Presenter dashboardLVSPresenter();
    DashboardAbsenceContract.Presenter dashboardAbsencePresenter();
    CoursesListContract.Presenter coursesListPresenter();
    DashboardNewsContract.Presenter dashboardNewsPresenter();
    DashboardTodayContract.Presenter dashboardTodayPresenter();
    DashboardFutureTasksAndTestsContract.Presenter dashboardFutureTasksAndTestsPresenter();
    LiveSessionsContract.Presenter liveSessionsPresenter();
    LiveSessionContract.Presenter liveSessionPresenter();
    MessagesListContract.Presenter messagesListPresenter();
    MessageDetailContract.Presenter messageDetailPresenter();
    PostBoxListContract.Presenter postBoxListPresenter();
    NewsListContract.Presenter newsListPresenter();
    TimetablesContract.Presenter timetablesPresenter();
    ParentContactRepository parentContactRepository();
    MyCoursesContract.Presenter myCoursesPresenter();
    ConferenceContract.Presenter conferencePresenter();
    SMSCMultiLayoutContract.Presenter smscListModulePresenter();
}
