/*
 * Maps each screen's contract Presenter interface to its concrete presenter class, so code that
 * injects a Presenter type receives an instance of the matching class supplied by Dagger. Every
 * method is an abstract @Binds declaration that Dagger reads at compile time and never calls. Only
 * the return type, which is the key, and the parameter type, which is the implementation, matter.
 * The bindings are grouped loosely by feature: dashboard, accounts and login, messages, documents,
 * gradebook, grades, live sessions, helpdesk and presences. Every implementation must be
 * injectable in the component that installs this module, and no binding carries a scope of its
 * own.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.modules.account.AddAccountContract;
import be.garvevel.mobile.modules.account.AddAccountPresenter;
import be.garvevel.mobile.modules.account.LoginProcessContract;
import be.garvevel.mobile.modules.account.LoginProcessPresenter;
import be.garvevel.mobile.modules.account.ui.AccountsContract;
import be.garvevel.mobile.modules.account.ui.AccountsPresenter;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailContract;
import be.garvevel.mobile.modules.account.ui.detail.AccountDetailPresenter;
import be.garvevel.mobile.modules.account.ui.form.AccountFormContract;
import be.garvevel.mobile.modules.account.ui.form.AccountFormPresenter;
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsContract;
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsPresenter;
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayContract;
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayPresenter;
import be.garvevel.mobile.modules.courses.ui.CoursesListContract;
import be.garvevel.mobile.modules.courses.ui.CoursesListPresenter;
import be.garvevel.mobile.modules.dashboard.DashboardContract;
import be.garvevel.mobile.modules.dashboard.DashboardPresenter;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardContract;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradePresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportPresenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultPresenter;
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesContract$Presenter;
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesPresenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesPresenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesPresenter;
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.periodsreports.GradesPeriodsReportsPresenter;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesContract$Presenter;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesPresenter;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentContract;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentPresenter;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentContract;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskContentPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailPresenter;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailContract;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailPresenter;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterContract;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterPresenter;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemContract;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemPresenter;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewContract;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewPresenter;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateContract;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreatePresenter;
import be.garvevel.mobile.modules.live.LiveSessionsContract;
import be.garvevel.mobile.modules.live.LiveSessionsPresenter;
import be.garvevel.mobile.modules.live.session.LiveSessionContract;
import be.garvevel.mobile.modules.live.session.LiveSessionPresenter;
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsenceContract;
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsencePresenter;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSContract;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSPresenter;
import be.garvevel.mobile.modules.menu.MenuContract;
import be.garvevel.mobile.modules.menu.MenuPresenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailContract;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailPresenter;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListContract;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListPresenter;
import be.garvevel.mobile.modules.myCourses.MyCoursesContract;
import be.garvevel.mobile.modules.myCourses.MyCoursesPresenter;
import be.garvevel.mobile.modules.myCourses.conference.ConferenceContract;
import be.garvevel.mobile.modules.myCourses.conference.ConferencePresenter;
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingContract;
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingPresenter;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerContract;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerPresenter;
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadContract;
import be.garvevel.mobile.modules.mydoc.upload.MyDocUploadPresenter;
import be.garvevel.mobile.modules.myteachers.MyTeachersContract;
import be.garvevel.mobile.modules.myteachers.MyTeachersPresenter;
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskContract;
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskPresenter;
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsContract;
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsPresenter;
import be.garvevel.mobile.modules.news.ui.NewsListContract;
import be.garvevel.mobile.modules.news.ui.NewsListPresenter;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionContract;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionPresenter;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewContract;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewPresenter;
import be.garvevel.mobile.modules.timetable.ui.TimetablesContract;
import be.garvevel.mobile.modules.timetable.ui.TimetablesPresenter;
import be.garvevel.mobile.multilayout.SMSCListModulePresenter;
import be.garvevel.mobile.multilayout.SMSCMultiLayoutContract;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PresenterModule {

    /**
     * Main dashboard presenter. The other Dashboard presenters below are separate keys, so each
     * can be injected and replaced independently of this one.
     */
    @Binds
    public abstract DashboardContract.Presenter bindsDashboardPresenter(DashboardPresenter dashboardPresenter);

    /**
     * Because the binding is unscoped, each injection site gets a new DashboardAbsencePresenter
     * unless that class carries a scope annotation.
     */
    @Binds
    public abstract DashboardAbsenceContract.Presenter bindsDashboardAbsencePresenter(DashboardAbsencePresenter presenter);

    @Binds
    public abstract SMSCDashboardContract.Presenter bindsSMSCDashboardPresenter(SMSCDashboardPresenter presenter);

    /**
     * Account screens: list, detail and form each have their own contract, so changing one
     * presenter's interface does not affect the other two bindings.
     */
    @Binds
    public abstract AccountsContract.Presenter bindsAccountsPresenter(AccountsPresenter accountsPresenter);

    @Binds
    public abstract AccountDetailContract.Presenter bindsAccountDetailPresenter(AccountDetailPresenter accountDetailPresenter);

    @Binds
    public abstract AccountFormContract.Presenter bindsAccountFormPresenter(AccountFormPresenter accountFormPresenter);

    /**
     * Document picker presenter; the directory listing and upload presenters are bound further
     * down under their own contracts.
     */
    @Binds
    public abstract MyDocPickerContract.Presenter bindsMyDocPickerPresenter(MyDocPickerPresenter myDocPickerPresenter);

    @Binds
    public abstract MenuContract.Presenter bindsMenuPresenter(MenuPresenter menuPresenter);

    @Binds
    public abstract CoursesListContract.Presenter bindsCoursesListPresenter(CoursesListPresenter coursesListPresenter);

    /**
     * Messages: the message list, message detail and post box list presenters are three distinct
     * keys and can be replaced separately.
     */
    @Binds
    public abstract MessagesListContract.Presenter bindsMessagesListPresenter(MessagesListPresenter messagesListPresenter);

    @Binds
    public abstract MessageDetailContract.Presenter bindsMessageDetailPresenter(MessageDetailPresenter messageDetailPresenter);

    @Binds
    public abstract PostBoxListContract.Presenter bindsPostBoxListPresenter(PostBoxListPresenter postBoxListPresenter);

    /**
     * Timetables, my courses and my teachers are plain one-to-one bindings. Replacing one only
     * needs a new class that implements the contract and is injectable.
     */
    @Binds
    public abstract TimetablesContract.Presenter bindsTimetablesPresenter(TimetablesPresenter timetablesPresenter);

    @Binds
    public abstract MyCoursesContract.Presenter bindsMyCoursesPresenter(MyCoursesPresenter myCoursesPresenter);

    /**
     * Gradebook bindings use the imported GradebooksContract$Presenter-style types as keys, not
     * nested Contract.Presenter types. Whatever injects this presenter must request exactly that
     * type, because Dagger matches keys by exact type.
     */
    @Binds
    public abstract GradebooksContract$Presenter bindsGradebooksPresenter(GradebooksPresenter gradebooksPresenter);

    @Binds
    public abstract MyTeachersContract.Presenter bindsMyTeachersPresenter(MyTeachersPresenter myTeachersPresenter);

    @Binds
    public abstract DirectoryListingContract.Presenter bindsDirectoryListingPresenter(DirectoryListingPresenter directoryListingPresenter);

    /**
     * Add-account and login-process presenters come from the account package itself rather than
     * its ui subpackages, so their keys are the contracts in that package.
     */
    @Binds
    public abstract AddAccountContract.Presenter bindsAddAccountPresenter(AddAccountPresenter addAccountPresenter);

    @Binds
    public abstract LoginProcessContract.Presenter bindsLoginProcessPresenter(LoginProcessPresenter loginProcessPresenter);

    @Binds
    public abstract PupilsContract$Presenter bindsPupilsPresenter(PupilsPresenter pupilsPresenter);

    @Binds
    public abstract EvaluationsContract$Presenter bindsEvaluationsPresenter(EvaluationsPresenter evaluationsPresenter);

    @Binds
    public abstract EvaluationGradesContract$Presenter bindsEvaluationGradesPresenter(EvaluationGradesPresenter evaluationGradesPresenter);

    @Binds
    public abstract ProjectsContract$Presenter bindsProjectsPresenter(ProjectsPresenter projectsPresenter);

    /**
     * This ProjectGradesContract$Presenter is the gradebookphone type from the imports. A second
     * type with the same simple name, from the grades package, is bound further down; both can
     * coexist because keys compare full types.
     */
    @Binds
    public abstract ProjectGradesContract$Presenter bindsGradebookProjectGradesPresenter(ProjectGradesPresenter projectGradesPresenter);

    @Binds
    public abstract ProjectGradeContract$Presenter bindsProjectGradePresenter(ProjectGradePresenter projectGradePresenter);

    /**
     * Conference presenter from the myCourses package; it is a separate key from
     * MyCoursesContract.Presenter bound above.
     */
    @Binds
    public abstract ConferenceContract.Presenter bindsConferencePresenter(ConferencePresenter conferencePresenter);

    /**
     * The gradebookphone presences package has three keys: all presences here, and presence hours
     * and grade presences further down.
     */
    @Binds
    public abstract AllPresencesContract$Presenter bindsAllPresencesPresenter(AllPresencesPresenter allPresencesPresenter);

    /**
     * PeriodsContract$Presenter and PeriodContract$Presenter differ by one letter. Dagger requires
     * the parameter type to be assignable to the return type, so mixing up the two presenters is
     * rejected at compile time unless one class implements both.
     */
    @Binds
    public abstract PeriodsContract$Presenter bindsPeriodsPresenter(PeriodsPresenter periodsPresenter);

    @Binds
    public abstract MyDocUploadContract.Presenter bindsMyDocUploadPresenter(MyDocUploadPresenter myDocUploadPresenter);

    /**
     * Report and report result presenters are two keys, so the report screen and its result screen
     * each request their own contract type.
     */
    @Binds
    public abstract ReportContract$Presenter bindsReportPresenter(ReportPresenter reportPresenter);

    @Binds
    public abstract ReportResultContract$Presenter bindsReportResultPresenter(ReportResultPresenter reportResultPresenter);

    /**
     * News list presenter from modules.news.ui; the news dashboard presenter is a separate key
     * bound with the dashboard group below.
     */
    @Binds
    public abstract NewsListContract.Presenter bindsNewsListPresenter(NewsListPresenter newsListPresenter);

    @Binds
    public abstract PeriodContract$Presenter bindsPeriodPresenter(PeriodPresenter periodPresenter);

    /**
     * Presenter for the list of live sessions; the single live session and parent-contact session
     * presenters are bound separately below.
     */
    @Binds
    public abstract LiveSessionsContract.Presenter bindsLiveSessionsPresenter(LiveSessionsPresenter newSessionsPresenter);

    @Binds
    public abstract GradePresenceHoursContract$Presenter bindsGradePresenceHoursPresenter(GradePresenceHoursPresenter gradePresenceHoursPresenter);

    /**
     * GradePresenceHoursContract$Presenter and GradePresencesContract$Presenter share a package
     * but are distinct keys, each bound to its own presenter.
     */
    @Binds
    public abstract GradePresencesContract$Presenter bindsGradePresencesPresenter(GradePresencesPresenter gradePresencesPresenter);

    @Binds
    public abstract LiveSessionContract.Presenter bindsLiveSessionPresenter(LiveSessionPresenter liveSessionPresenter);

    @Binds
    public abstract ParentContactLiveSessionContract.Presenter bindsParentContactLiveSessionPresenter(ParentContactLiveSessionPresenter parentContactLiveSessionPresenter);

    @Binds
    public abstract SMSCMultiLayoutContract.Presenter smscListModulePresenter(SMSCListModulePresenter smscListModulePresenter);

    /**
     * Today, LVS, future tasks and tests, and news dashboard presenters are each their own key, so
     * any one of them can be injected without the others.
     */
    @Binds
    public abstract DashboardTodayContract.Presenter bindsDashboardTodayPresenter(DashboardTodayPresenter dashboardTodayPresenter);

    @Binds
    public abstract DashboardLVSContract.Presenter bindsDashboardLVSPresenter(DashboardLVSPresenter dashboardLVSPresenter);

    @Binds
    public abstract DashboardFutureTasksAndTestsContract.Presenter bindsDashboardFutureTasksAndTestsPresenter(DashboardFutureTasksAndTestsPresenter dashboardFutureTasksAndTestsPresenter);

    @Binds
    public abstract DashboardNewsContract.Presenter bindsDashboardNewsPresenter(DashboardNewsPresenter dashboardNewsPresenter);

    /**
     * Helpdesk presenters are split by screen: detail, content, comment and filter here. Overview,
     * ticket creation, ticket detail, agent selection and item selection follow further down.
     */
    @Binds
    public abstract HelpdeskDetailContract.Presenter bindsHelpdeskDetailPresenter(HelpdeskDetailPresenter helpdeskDetailPresenter);

    @Binds
    public abstract HelpdeskContentContract.Presenter bindsHelpdeskContentPresenter(HelpdeskContentPresenter helpdeskContentPresenter);

    @Binds
    public abstract HelpdeskCommentContract.Presenter bindsHelpdeskCommentPresenter(HelpdeskCommentPresenter helpdeskCommentPresenter);

    @Binds
    public abstract HelpdeskFilterContract.Presenter bindsHelpdeskFilterPresenter(HelpdeskFilterPresenter helpdeskFilterPresenter);

    /**
     * Grades-package presenters for the dashboard, project courses and project grades. These are
     * distinct types from the gradebookphone ones above, even where their simple names match.
     */
    @Binds
    public abstract DashboardGradesContract$Presenter bindsDashboardGradesPresenter(DashboardGradesPresenter dashboardGradesPresenter);

    @Binds
    public abstract ProjectCoursesContract$Presenter bindsProjectCoursesPresenter(ProjectCoursesPresenter projectCoursesPresenter);

    /**
     * Written with fully qualified names because ProjectGradesContract$Presenter and
     * ProjectGradesPresenter are already imported from the gradebookphone package, so the simple
     * names resolve to those types. Importing this package's types with the same simple names as
     * well would be a clash that Java rejects.
     */
    @Binds
    public abstract be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesContract$Presenter bindsProjectGradesPresenter(be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesPresenter projectGradesPresenter);

    /**
     * Evaluation courses and evaluation grades presenters from the grades package, followed by the
     * combined periods-and-reports presenter.
     */
    @Binds
    public abstract EvalCoursesContract$Presenter bindsEvalCoursesPresenter(EvalCoursesPresenter evalCoursesPresenter);

    @Binds
    public abstract EvalGradesContract$Presenter bindsEvalGradesPresenter(EvalGradesPresenter evalGradesPresenter);

    @Binds
    public abstract GradesPeriodsReportsContract$Presenter bindsGradesPeriodsReportsPresenter(GradesPeriodsReportsPresenter gradesPeriodsReportsPresenter);

    /**
     * Remaining helpdesk presenters. Removing any of these bindings makes every injection of that
     * contract fail at compile time with a missing binding.
     */
    @Binds
    public abstract HelpdeskOverviewContract.Presenter bindsHelpdeskOverviewPresenter(HelpdeskOverviewPresenter helpdeskOverviewPresenter);

    @Binds
    public abstract HelpdeskTicketCreateContract.Presenter bindsHelpdeskTicketCreatePresenter(HelpdeskTicketCreatePresenter helpdeskTicketCreatePresenter);

    @Binds
    public abstract HelpdeskTicketDetailContract.Presenter bindsHelpdeskTicketDetailPresenter(HelpdeskTicketDetailPresenter helpdeskTicketDetailPresenter);

    @Binds
    public abstract SelectHelpdeskAgentContract.Presenter bindsSelectHelpdeskAgentPresenter(SelectHelpdeskAgentPresenter selectHelpdeskAgentPresenter);

    @Binds
    public abstract SelectHelpdeskItemContract.Presenter bindsSelectHelpdeskItemPresenter(SelectHelpdeskItemPresenter selectHelpdeskItemPresenter);

    /**
     * The parameter name has no effect on the binding. The key is IntradeskContract.Presenter, and
     * the implementation is IntradeskPresenter.
     */
    @Binds
    public abstract IntradeskContract.Presenter bindsIntradeskPresenter(IntradeskPresenter selectHelpdeskItemPresenter);

    /**
     * Pupil presence overview comes from the presence package, not the gradebookphone presences
     * package, so it does not share a key with the presence presenters bound above.
     */
    @Binds
    public abstract PupilPresenceOverviewContract.Presenter bindsPupilPresenceOverviewPresenter(PupilPresenceOverviewPresenter pupilPresenceOverviewPresenter);
}
