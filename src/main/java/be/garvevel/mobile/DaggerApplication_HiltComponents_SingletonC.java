/*
 * Wires the app's object graph and hands out its objects. The root component creates each
 * application-wide manager, Retrofit service and repository on first request and then returns that
 * same object; the presenter accessors instead build a new presenter on each call around those
 * shared objects. Bindings are addressed by integer ids that a SwitchingProvider turns into
 * constructor calls, so each provider field's id must match the case that builds its type. Nested
 * classes form a chain of child components, activity-retained to activity to fragment, plus a
 * view-model component per SavedStateHandle whose 42 providers build a fresh view model on each
 * get. The Builder needs an ApplicationContextModule before build.
 */
package be.garvevel.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.LanguageManager;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.dagger.modules.AppModule;
import be.garvevel.mobile.dagger.modules.NetworkModule;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.domain.usecase.GetOneTimePasswordUrlUseCaseImpl;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRemoteDataSource;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportFragment;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel_HiltModules;
import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.CrashLoggerImpl;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.logging.interfaces.CrashLogger;
import be.garvevel.mobile.managers.DeepLinkManagerImpl;
import be.garvevel.mobile.managers.GlideImageDownloader;
import be.garvevel.mobile.managers.LanguageManagerImpl;
import be.garvevel.mobile.managers.PreferencesManagerImpl;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.managers.interfaces.DeepLinkManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.managers.interfaces.PreferencesManager;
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
import be.garvevel.mobile.modules.goal.GoalRepository;
import be.garvevel.mobile.modules.goal.GoalRepositoryImpl;
import be.garvevel.mobile.modules.goal.GoalService;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCaseImpl;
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
import be.garvevel.mobile.modules.iconlib.IconLibActivity;
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel_HiltModules;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepository;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl;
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
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel_HiltModules;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactService;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionContract;
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionPresenter;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchActivity;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchFragment;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.PlannerFragment;
import be.garvevel.mobile.modules.planner.PlannerViewModel;
import be.garvevel.mobile.modules.planner.PlannerViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.SettingsActivity;
import be.garvevel.mobile.modules.planner.SettingsFragment;
import be.garvevel.mobile.modules.planner.SettingsViewModel;
import be.garvevel.mobile.modules.planner.SettingsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysActivity;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysFragment;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageActivity;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl;
import be.garvevel.mobile.modules.planner.data.PlannerService;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityActivity;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityFragment;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditActivity;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditFragment;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentActivity;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentFragment;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditActivity;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditFragment;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsActivity;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsFragment;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkActivity;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkFragment;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsActivity;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsFragment;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonActivity;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonFragment;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditActivity;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditFragment;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayActivity;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayFragment;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditActivity;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditFragment;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderActivity;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderFragment;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditActivity;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditFragment;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineActivity;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineFragment;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditActivity;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditFragment;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityActivity;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityFragment;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditActivity;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditFragment;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel_HiltModules;
import be.garvevel.mobile.modules.planner.timegrid.WeekFragment;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel_HiltModules;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewContract;
import be.garvevel.mobile.modules.presence.PupilPresenceOverviewPresenter;
import be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl;
import be.garvevel.mobile.modules.presence.data.PresenceService;
import be.garvevel.mobile.modules.presence.domain.PresenceRepository;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetClassesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetCodesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFilterUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetPupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSavePupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSetFilterUseCase;
import be.garvevel.mobile.modules.presence.presentation.PresenceFragment;
import be.garvevel.mobile.modules.presence.presentation.PresencePhoneFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceTabletFragment;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel_HiltModules;
import be.garvevel.mobile.modules.presence.scanner.PresenceAutoScanConfirmedDialogFragment;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel_HiltModules;
import be.garvevel.mobile.modules.quicksearch.QuickSearchActivity;
import be.garvevel.mobile.modules.quicksearch.QuickSearchDialogFragment;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel_HiltModules;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchService;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsFragment;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.ReservationMainFragment;
import be.garvevel.mobile.modules.reservation.ReservationMyFragment;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.ReservationNewActivity;
import be.garvevel.mobile.modules.reservation.ReservationNewFragment;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardFragment;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel_HiltModules;
import be.garvevel.mobile.modules.reservation.data.ReservationRepository;
import be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl;
import be.garvevel.mobile.modules.reservation.data.ReservationService;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsFragment;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel_HiltModules;
import be.garvevel.mobile.modules.results.data.ResultsRepository;
import be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl;
import be.garvevel.mobile.modules.results.data.ResultsService;
import be.garvevel.mobile.modules.results.domain.ResultsGetEvaluationUseCase;
import be.garvevel.mobile.modules.results.evaluation.EvaluationActivity;
import be.garvevel.mobile.modules.results.evaluation.EvaluationFragment;
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel;
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel_HiltModules;
import be.garvevel.mobile.modules.results.reports.ReportsFragment;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel_HiltModules;
import be.garvevel.mobile.modules.results.results.ResultsListFragment;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel_HiltModules;
import be.garvevel.mobile.modules.timetable.ui.TimetablesContract;
import be.garvevel.mobile.modules.timetable.ui.TimetablesPresenter;
import be.garvevel.mobile.modules.upload.UploadMyDocActivity;
import be.garvevel.mobile.modules.upload.UploadMyDocFragment;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel_HiltModules;
import be.garvevel.mobile.modules.usercard.UserCardFragment;
import be.garvevel.mobile.modules.usercard.UserCardViewModel;
import be.garvevel.mobile.modules.usercard.UserCardViewModel_HiltModules;
import be.garvevel.mobile.multilayout.SMSCListModulePresenter;
import be.garvevel.mobile.multilayout.SMSCMultiLayoutContract;
import be.garvevel.mobile.network.AccountRepositoryImpl;
import be.garvevel.mobile.network.DeviceRepositoryImpl;
import be.garvevel.mobile.network.HTTPClientFactoryImpl;
import be.garvevel.mobile.network.OAuthRepositoryImpl;
import be.garvevel.mobile.network.SMSCRepositoryImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.interfaces.retrofit.AccountService;
import be.garvevel.mobile.network.interfaces.retrofit.HelpdeskService;
import be.garvevel.mobile.network.interfaces.retrofit.HomeService;
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService;
import be.garvevel.mobile.network.interfaces.retrofit.MyDocumentsService;
import be.garvevel.mobile.network.interfaces.retrofit.UploadServiceJava;
import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.repositories.UploadRepository;
import be.garvevel.mobile.network.repositories.UserCardRepository;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl;
import be.garvevel.mobile.network.services.ConferenceService;
import be.garvevel.mobile.network.services.LiveService;
import be.garvevel.mobile.network.services.UploadService;
import be.garvevel.mobile.network.services.UserCardService;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.notifications.NotificationHandler;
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
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.interfaces.CoursesRepository;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.interfaces.IntrolutionRepository;
import be.garvevel.mobile.services.interfaces.LoginUseCase;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.interfaces.NewsRepository;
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
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Root of the component chain. A single instance comes from Builder.build and is then passed as
 * singletonC into each nested component and each SwitchingProvider, so every scope reads the same
 * cached provider fields. The warning suppression covers the unchecked (T) casts in the get
 * methods and the raw Provider casts in getHiltViewModelMap.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents.SingletonC {
  // Holds the Application for case 6 of SwitchingProvider and for
  // ActivityCImpl.getHiltInternalFactoryFactory. Both read it through
  // ApplicationContextModule_ProvideApplicationFactory at call time rather than through a cached
  // provider, and Builder.build refuses to run when this module was never set.
  public final ApplicationContextModule applicationContextModule;

  // Instance initializers run before the constructor body, so this self-reference is already set
  // when the constructor hands singletonC to each new SwitchingProvider. If it were assigned
  // later, those providers would hold null, and most of their cases would throw a
  // NullPointerException when they reach for a sibling provider.
  public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

  // Instance module whose provide methods each turn the one shared Retrofit into a service
  // interface (cases 7, 24, 26 and onward). AppModule and NetworkModule are reached through their
  // INSTANCE objects, but this module is an object kept here, and Builder.build makes a default
  // one when none was given.
  public final NetworkRetrofitServicesModule networkRetrofitServicesModule;

  // Id 0. UserManagerImpl is built from the Context (id 1) and Gson (id 2) and is then fed into
  // SharedPreferencesManagerImpl, HTTPClientFactoryImpl, OAuthRepositoryImpl,
  // NotificationHandlerImpl, LoginUseCaseImpl, MessagesRepositoryImpl and several presenters and
  // view models, which all receive this same cached object.
  public Provider<UserManagerImpl> userManagerImplProvider;

  // Id 3. The image downloader needs only the application Context, and imageDownloader() returns
  // this instance under the ImageDownloader interface.
  public Provider<GlideImageDownloader> glideImageDownloaderProvider;

  // Id 7, the account Retrofit interface. Within this class only AccountRepositoryImpl (case 4)
  // reads it, so it is first created when the account repository is.
  public Provider<AccountService> provideAccountService$Garvevel_releaseProvider;

  // Id 13. AppSchedulerProvider takes no arguments, yet it is wrapped like the others, so most
  // presenters, DownloadUtils and several repositories share one scheduler provider object, and
  // schedulerProvider() returns that same one.
  public Provider<AppSchedulerProvider> appSchedulerProvider;

  // Id 4. On first use the account repository pulls in the session manager, the shared preferences
  // manager, AccountService and the HTTP client factory. StudentSupportViewModel (view-model case
  // 38) wraps this same instance in a new one-time-password URL use case, and AccountFormPresenter
  // also receives it.
  public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

  // Id 22. This Application comes from AppModule, not from ApplicationContextModule, and within
  // this component only LoginUseCaseImpl (case 21) reads it.
  public Provider<be.garvevel.mobile.Application> provideApplication$Garvevel_releaseProvider;

  // Id 12. One Otto Bus serves the whole graph: GradebookRepositoryImpl, MessagesRepositoryImpl,
  // EvaluationsPresenter, ProjectsPresenter and bus() all get this same object, so an event posted
  // through any of them goes to subscribers registered on the one bus.
  public Provider<Bus> provideBus$Garvevel_releaseProvider;

  // Id 9. Built from Gson, the logging interceptor (id 10), the certificate pinner (id 11), the
  // Context and the user manager. Retrofit, DownloadUtils, the account, OAuth and device
  // repositories, LoginUseCaseImpl and TimetablesPresenter all use this one factory.
  public Provider<HTTPClientFactoryImpl> hTTPClientFactoryImplProvider;

  // Id 11, taken from NetworkModule. Only HTTPClientFactoryImpl (case 9) consumes it, so it is
  // created the first time that factory is.
  public Provider<CertificatePinner> provideCertificatePinner$Garvevel_releaseProvider;

  // Id 8. Each Retrofit service case passes this cached Retrofit to its module method, so every
  // service interface in this graph comes from the one Retrofit built from the HTTP client factory
  // and Gson.
  public Provider<Retrofit> provideRetrofit$Garvevel_releaseProvider;
  // Id 1, taken from AppModule.INSTANCE. GlideImageDownloader, UserManagerImpl,
  // HTTPClientFactoryImpl, PreferencesManagerImpl, the OAuth, upload and message concepts
  // repositories, AccountFormPresenter and PostBoxListPresenter all receive this Context, and
  // appContext() returns it.
  public Provider<Context> provideApplicationContext$Garvevel_releaseProvider;

  // Id 6. Built from the Application, Gson and the user manager; SessionManagerImpl and many
  // repositories depend on it, so its first use can also create ids 0, 1 and 2.
  public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

  // Id 16, from AppModule. AnalyticsFirebase (id 15) wraps it, and no accessor here returns the
  // FirebaseAnalytics object by itself.
  public Provider<FirebaseAnalytics> provideFirebaseAnalytics$Garvevel_releaseProvider;

  // Id 15. The same AnalyticsFirebase object is returned by analytics() and passed to
  // PresenceScannerViewModel and SettingsViewModel.
  public Provider<AnalyticsFirebase> analyticsFirebaseProvider;

  // Id 14, from NetworkModule, using the HTTP client factory and the scheduler provider.
  // FragmentCImpl writes this same instance into the downloadUtils field of seven fragment types,
  // and downloadUtils() returns it too.
  public Provider<DownloadUtils> provideDownloadUtils$Garvevel_releaseProvider;

	// Id 2. One Gson object serves Retrofit, the HTTP client factory, the user and shared
	// preferences managers, several repositories, DashboardPresenter and
	// PlannedSchoolActivityEditViewModel.
	public Provider<Gson> provideGson$Garvevel_releaseProvider;

  // Id 18. The notification handler reads the Context, the user manager and the shared preferences
  // manager, so its first use can build all three.
  public Provider<NotificationHandlerImpl> notificationHandlerImplProvider;

  // Id 17, made with no arguments. crashLogger() and MessagesRepositoryImpl share it.
  public Provider<CrashLoggerImpl> crashLoggerImplProvider;

  // Id 19, built from the Context alone. It is a separate object from SharedPreferencesManagerImpl
  // (id 6), with its own accessor, preferencesManager().
  public Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  // Id 20, made with no arguments and returned by deepLinkManager().
  public Provider<DeepLinkManagerImpl> deepLinkManagerImplProvider;

  // Id 5. The session manager depends only on the shared preferences manager, and many
  // repositories, several presenters and most planner view models receive this same object.
  public Provider<SessionManagerImpl> sessionManagerImplProvider;

  // Id 10, from NetworkModule. Only HTTPClientFactoryImpl consumes it.
  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$Garvevel_releaseProvider;

  // Id 24, the home page Retrofit interface, read only by the home page repository (id 23).
  public Provider<HomePageService> provideHomePageService$Garvevel_releaseProvider;

  // Id 23. Wraps the home page service with the session and shared preferences managers;
  // DashboardPresenter and LoginUseCaseImpl share it.
  public Provider<HomePageRepositoryImpl> homePageRepositoryImplProvider;

  // Id 26, the messages Retrofit interface, read only by MessagesRepositoryImpl (id 25).
  public Provider<MessagesService> provideMessagesService$Garvevel_releaseProvider;

  // Id 25. The messages repository takes eight objects, including the Bus and crash logger, and is
  // shared by the message detail, list and post box presenters, PlannerBirthdayMessageViewModel
  // and LoginUseCaseImpl.
  public Provider<MessagesRepositoryImpl> messagesRepositoryImplProvider;

  // Id 28, made with no arguments. OAuthRepositoryImpl and IconLibViewModel get the same instance.
  public Provider<LanguageManagerImpl> languageManagerImplProvider;

  // Id 27, built from the HTTP client factory, the user manager, the Context and the language
  // manager. AddAccountPresenter, LoginProcessPresenter and LoginUseCaseImpl share this object.
  public Provider<OAuthRepositoryImpl> oAuthRepositoryImplProvider;

  // Id 29. Needs only the HTTP client factory and is read only by LoginUseCaseImpl.
  public Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

  // Id 21. The login use case takes ten objects, so its first get builds the home page, messages,
  // OAuth and device repositories and whatever those need in turn; loginUseCase() and
  // LoginProcessPresenter then reuse the cached result.
  public Provider<LoginUseCaseImpl> loginUseCaseImplProvider;

  // Id 31, the gradebook Retrofit interface, read only by GradebookRepositoryImpl.
  public Provider<GradebookService> provideGradebookService$Garvevel_releaseProvider;

  // Id 30. Each gradebook presenter built below and SaveGradesUseCaseImpl read this one
  // repository, which also holds the shared Bus.
  public Provider<GradebookRepositoryImpl> gradebookRepositoryImplProvider;

  // Id 33, read only by the courses repository (id 32).
  public Provider<CoursesService> provideCoursesService$Garvevel_releaseProvider;

  // Id 32. CoursesListPresenter and MyCoursesPresenter both receive this instance.
  public Provider<CoursesRepositoryImpl> coursesRepositoryImplProvider;

  // Id 35, read only by the news repository (id 34).
  public Provider<NewsService> provideNewsService$Garvevel_releaseProvider;

  // Id 34. DashboardNewsPresenter and NewsListPresenter both receive this instance.
  public Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

  // Id 37, read only by the grades repository (id 36).
  public Provider<GradesService> provideGradesService$Garvevel_releaseProvider;

  // Id 36. Used by the grades presenters and also by LvsRepositoryImpl, so creating the LVS
  // repository creates this one too.
  public Provider<GradesRepositoryImpl> gradesRepositoryImplProvider;

  // Id 39, read only by the agenda repository (id 38).
  public Provider<AgendaService> provideAgendaService$Garvevel_releaseProvider;

  // Id 38. DashboardTodayPresenter and DashboardFutureTasksAndTestsPresenter share it.
  public Provider<AgendaRepositoryImpl> agendaRepositoryImplProvider;

  // Id 41, read only by the LVS repository (id 40).
  public Provider<LvsService> provideLvsService$Garvevel_releaseProvider;

  // Id 40. Shared by the dashboard absence, dashboard LVS and pupil presence overview presenters.
  public Provider<LvsRepositoryImpl> lvsRepositoryImplProvider;

  // Id 42. Built from the Context, Gson and the session manager, with no Retrofit service; the
  // messages list and post box presenters share it.
  public Provider<MessageConceptsRepositoryImpl> messageConceptsRepositoryImplProvider;

  // Ids 44 to 48 are five Retrofit interfaces, and within this class each is read only by the
  // repository of id 43.
  public Provider<MyDocumentsService> provideMyDocumentsService$Garvevel_releaseProvider;

  public Provider<IntradeskService> provideIntradeskService$Garvevel_releaseProvider;

  public Provider<HelpdeskService> provideHelpdeskService$Garvevel_releaseProvider;

  public Provider<UploadServiceJava> provideUploadServiceJava$Garvevel_releaseProvider;

  public Provider<HomeService> provideHomeService$Garvevel_releaseProvider;

  // Id 43. Combines the five services of ids 44 to 48 with the Context and the session manager;
  // the helpdesk, my-documents, intradesk and directory listing presenters and DashboardPresenter
  // all share this one instance.
  public Provider<SMSCRepositoryImpl> sMSCRepositoryImplProvider;

  // Id 50, read only by the repository of id 49.
  public Provider<IntrolutionService> provideIntrolutionService$Garvevel_releaseProvider;

  // Id 49. Returned by introlutionRepository() and passed to ParentContactViewModel.
  public Provider<IntrolutionRepositoryImpl> introlutionRepositoryImplProvider;

  // Id 52, read only by the conference repository (id 51).
  public Provider<ConferenceService> provideConferenceService$Garvevel_releaseProvider;

  // Id 51. Returned by conferenceRepository() and passed to each new ConferencePresenter.
  public Provider<ConferenceRepositoryImpl> conferenceRepositoryImplProvider;

  // Id 54, read only by the parent contact repository (id 53).
  public Provider<ParentContactService> provideParentContactService$Garvevel_releaseProvider;

  // Id 53. Shared by ParentContactLiveSessionPresenter and ParentContactViewModel.
  public Provider<ParentContactRepositoryImpl> parentContactRepositoryImplProvider;

  // Id 79. Declared with the concrete repository class instead of an Impl type, and assigned last
  // in the constructor.
  public Provider<StudentSupportRepository> studentSupportRepositoryProvider;

  // Entry point for building the root component; Builder.build states which module is required and
  // which one gets a default.
  public static Builder builder() {
    return new Builder();
  }

  // Every binding is created lazily by SwitchingProvider and cached as a singleton.
  public DaggerApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      NetworkRetrofitServicesModule networkRetrofitServicesModuleParam) {
    // Both modules are stored as final fields. SwitchingProvider reads them only inside get(), so
    // they only have to be set before the first get() on any provider.
    this.applicationContextModule = applicationContextModuleParam;
    this.networkRetrofitServicesModule = networkRetrofitServicesModuleParam;
    // The assignment order here does not follow the ids and does not need to. Each
    // SwitchingProvider keeps only singletonC and its id and reads sibling fields only when get()
    // runs, which no line of this constructor does; all fields are therefore set before any of
    // them is read.
    this.provideApplicationContext$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonC, 1));
    // DoubleCheck.provider wraps each SwitchingProvider so that the first get() runs the switch
    // case and later calls return the stored result. It locks during that first call, so two
    // threads asking at once still end up with one instance.
    this.provideGson$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonC, 2));
    // Takes id 0 although it is assigned third; ids only have to match the case labels in
    // SwitchingProvider.get.
    this.userManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<UserManagerImpl>(singletonC, 0));
    this.glideImageDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<GlideImageDownloader>(singletonC, 3));
    this.sharedPreferencesManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesManagerImpl>(singletonC, 6));
    // Id 5 is assigned after id 6, which it depends on; swapping the two lines would change
    // nothing, because neither get() runs here.
    this.sessionManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SessionManagerImpl>(singletonC, 5));
    this.provideHttpLoggingInterceptor$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonC, 10));
    this.provideCertificatePinner$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CertificatePinner>(singletonC, 11));
    // The network chain: the HTTP client factory (9) needs ids 10 and 11, Retrofit (8) needs 9,
    // and AccountService (7) needs 8. A first call to accountRepositoryImplProvider.get() walks
    // through ids 4 to 11 as needed and caches each one.
    this.hTTPClientFactoryImplProvider = DoubleCheck.provider(new SwitchingProvider<HTTPClientFactoryImpl>(singletonC, 9));
    this.provideRetrofit$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 8));
    this.provideAccountService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AccountService>(singletonC, 7));
    this.accountRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepositoryImpl>(singletonC, 4));
    this.provideBus$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Bus>(singletonC, 12));
    this.appSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<AppSchedulerProvider>(singletonC, 13));
    this.provideDownloadUtils$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DownloadUtils>(singletonC, 14));
    this.provideFirebaseAnalytics$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonC, 16));
    this.analyticsFirebaseProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsFirebase>(singletonC, 15));
    this.crashLoggerImplProvider = DoubleCheck.provider(new SwitchingProvider<CrashLoggerImpl>(singletonC, 17));
    this.notificationHandlerImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationHandlerImpl>(singletonC, 18));
    this.preferencesManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManagerImpl>(singletonC, 19));
    this.deepLinkManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<DeepLinkManagerImpl>(singletonC, 20));
    this.provideApplication$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<be.garvevel.mobile.Application>(singletonC, 22));
    this.provideHomePageService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HomePageService>(singletonC, 24));
    this.homePageRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<HomePageRepositoryImpl>(singletonC, 23));
    this.provideMessagesService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<MessagesService>(singletonC, 26));
    this.messagesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MessagesRepositoryImpl>(singletonC, 25));
    this.languageManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<LanguageManagerImpl>(singletonC, 28));
    this.oAuthRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<OAuthRepositoryImpl>(singletonC, 27));
    this.deviceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepositoryImpl>(singletonC, 29));
    // The login use case (id 21) is assigned after its dependencies of ids 22 to 29, though any
    // other order would work for the same lazy reason.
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
    this.messageConceptsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MessageConceptsRepositoryImpl>(singletonC, 42));
    // Ids 44 to 48 are assigned ahead of the repository of id 43 that combines them.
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
    // From here the diamond form takes the type from each target field, several of which are
    // declared further down the class. Inside a constructor a field's position in the class does
    // not matter, and each field stays null until its line here runs.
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
    // The coroutine scope (id 70) and planner service (id 71) are assigned just before the planner
    // repository (id 69), which uses both plus the goal repository (id 67) set two lines earlier.
    this.providesCoroutineScope$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 70));
    this.providePlannerService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 71));
    this.plannerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 69));
    // Id 72, built from Gson alone and used only by IconLibViewModel.
    this.iconLibRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 72));
    this.provideUploadService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 74));
    // Id 73. The upload repository goes to UploadMyDocViewModel and, together with the planner
    // repository, into each attachment use case made by ViewModelCImpl.
    this.uploadRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 73));
    this.provideUserCardService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 76));
    this.userCardRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 75));
    this.providePresenceService$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 78));
    // Id 77. View-model case 29 wraps this repository in seven use cases, and
    // PresenceScannerViewModel also receives it.
    this.presenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 77));
    this.provideStudentSupportRemoteDataSource$Garvevel_releaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 80));
    // Id 79 depends on the remote data source of id 80 assigned on the line before.
    this.studentSupportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StudentSupportRepository>(singletonC, 79));
  }

  // Id 55, built from the LiveService of id 56. Declared after the constructor but assigned inside
  // it, and shared by LiveSessionPresenter and LiveSessionsPresenter.
  public Provider<LiveRepositoryImpl> liveRepositoryImplProvider;

  // Each accessor below that returns a presenter builds a new presenter on every call; only the
  // constructor arguments come from cached providers. Two calls here give two
  // AccountDetailPresenter objects that hold the same UserManagerImpl.
  @Override
  public AccountDetailContract.Presenter accountDetailPresenter() {
    return new AccountDetailPresenter(userManagerImplProvider.get());
  }

  // New presenter per call, built from the account repository (id 4), the shared scheduler
  // provider and the application Context. If this is the first request for the account repository,
  // it can trigger the whole network chain of ids 4 to 11.
  @Override
  public AccountFormContract.Presenter accountFormPresenter() {
    return new AccountFormPresenter(accountRepositoryImplProvider.get(), appSchedulerProvider.get(), provideApplicationContext$Garvevel_releaseProvider.get());
  }

  // Returns the cached AccountRepositoryImpl under its interface, the same object
  // AccountFormPresenter and the student support view model use.
  @Override
  public AccountRepository accountRepository() {
    return accountRepositoryImplProvider.get();
  }

  // New presenter per call over the shared user manager and scheduler provider.
  @Override
  public AccountsContract.Presenter accountsPresenter() {
    return new AccountsPresenter(userManagerImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call. Its OAuth repository is the same id 27 object that
  // LoginProcessPresenter and LoginUseCaseImpl hold, so any state that repository keeps is seen by
  // all three.
  @Override
  public AddAccountContract.Presenter addAccountPresenter() {
    return new AddAccountPresenter(oAuthRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 38 repository, the same one DashboardTodayPresenter and
  // DashboardFutureTasksAndTestsPresenter receive.
  @Override
  public AgendaRepository agendaRepository() {
    return agendaRepositoryImplProvider.get();
  }

  // New presenter per call over the shared gradebook repository (id 30) and scheduler provider.
  @Override
  public AllPresencesContract$Presenter allPresencesPresenter() {
    return new AllPresencesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns AnalyticsFirebase (id 15) under the Analytics interface; the FirebaseAnalytics it
  // wraps (id 16) is created on the first call.
  @Override
  public Analytics analytics() {
    return analyticsFirebaseProvider.get();
  }

  // Returns the Context of id 1 from AppModule, not the Application held by
  // applicationContextModule.
  @Override
  public Context appContext() {
    return provideApplicationContext$Garvevel_releaseProvider.get();
  }

  // Returns the single Bus, the same one the gradebook and messages repositories and the
  // evaluations and projects presenters hold.
  @Override
  public Bus bus() {
    return provideBus$Garvevel_releaseProvider.get();
  }

  // New presenter per call, combining the conference repository (id 51), the user manager and the
  // scheduler provider.
  @Override
  public ConferenceContract.Presenter conferencePresenter() {
    return new ConferencePresenter(conferenceRepositoryImplProvider.get(), userManagerImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 51 repository, the same one each ConferencePresenter gets.
  @Override
  public ConferenceRepository conferenceRepository() {
    return conferenceRepositoryImplProvider.get();
  }

  // New presenter per call over the courses repository (id 32).
  @Override
  public CoursesListContract.Presenter coursesListPresenter() {
    return new CoursesListPresenter(coursesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 32 repository shared with CoursesListPresenter and MyCoursesPresenter.
  @Override
  public CoursesRepository coursesRepository() {
    return coursesRepositoryImplProvider.get();
  }

  // Returns the same CrashLoggerImpl that MessagesRepositoryImpl holds.
  @Override
  public CrashLogger crashLogger() {
    return crashLoggerImplProvider.get();
  }

  // DashboardAbsencePresenter and DashboardLVSPresenter are separate objects per call but read the
  // one LVS repository (id 40), whose first creation also builds the grades repository (id 36).
  @Override
  public DashboardAbsenceContract.Presenter dashboardAbsencePresenter() {
    return new DashboardAbsencePresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the agenda repository (id 38) and the scheduler provider.
  @Override
  public DashboardFutureTasksAndTestsContract.Presenter dashboardFutureTasksAndTestsPresenter(
      ) {
    return new DashboardFutureTasksAndTestsPresenter(agendaRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the grades repository (id 36).
  @Override
  public DashboardGradesContract$Presenter dashboardGradesPresenter() {
    return new DashboardGradesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Shares the LVS repository with the absence and pupil presence overview presenters.
  @Override
  public DashboardLVSContract.Presenter dashboardLVSPresenter() {
    return new DashboardLVSPresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the news repository (id 34).
  @Override
  public DashboardNewsContract.Presenter dashboardNewsPresenter() {
    return new DashboardNewsPresenter(newsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // The widest presenter here: a new DashboardPresenter per call built from the home page
  // repository (id 23), the repository of id 43, the scheduler provider, the shared preferences
  // manager and Gson, so the first call can construct many services at once.
  @Override
  public DashboardContract.Presenter dashboardPresenter() {
    return new DashboardPresenter(homePageRepositoryImplProvider.get(), sMSCRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get(), provideGson$Garvevel_releaseProvider.get());
  }

  // New presenter per call; same agenda repository as dashboardFutureTasksAndTestsPresenter.
  @Override
  public DashboardTodayContract.Presenter dashboardTodayPresenter() {
    return new DashboardTodayPresenter(agendaRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the DeepLinkManagerImpl of id 20, the same object on every call.
  @Override
  public DeepLinkManager deepLinkManager() {
    return deepLinkManagerImplProvider.get();
  }

  // New presenter per call over the repository of id 43 and the scheduler provider.
  @Override
  public DirectoryListingContract.Presenter directoryListingPresenter() {
    return new DirectoryListingPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the same DownloadUtils object that FragmentCImpl writes into seven fragment types.
  @Override
  public DownloadUtils downloadUtils() {
    return provideDownloadUtils$Garvevel_releaseProvider.get();
  }

  // New presenter per call over the grades repository (id 36).
  @Override
  public EvalCoursesContract$Presenter evalCoursesPresenter() {
    return new EvalCoursesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // The presenter takes no constructor arguments, so nothing from the graph reaches it through
  // this method.
  @Override
  public EvalGradesContract$Presenter evalGradesPresenter() {
    return new EvalGradesPresenter();
  }

  // New presenter per call over the gradebook repository (id 30).
  @Override
  public EvaluationGradesContract$Presenter evaluationGradesPresenter() {
    return new EvaluationGradesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Besides the gradebook repository, this presenter receives the shared Bus, so its posts and
  // subscriptions go through the same bus as ProjectsPresenter and the gradebook repository.
  @Override
  public EvaluationsContract$Presenter evaluationsPresenter() {
    return new EvaluationsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get(), provideBus$Garvevel_releaseProvider.get());
  }

  // Returns an immutable empty set on each call, since no binding in this component contributes a
  // value to it.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public GradePresenceHoursContract$Presenter gradePresenceHoursPresenter() {
    return new GradePresenceHoursPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public GradePresencesContract$Presenter gradePresencesPresenter() {
    return new GradePresencesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the gradebook-package ProjectGradesPresenter; projectGradesPresenter() further down
  // returns a different class with the same simple name from the grades package.
  @Override
  public ProjectGradesContract$Presenter gradebookProjectGradesPresenter() {
    return new ProjectGradesPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 30 repository that every gradebook presenter here also receives.
  @Override
  public GradebookRepository gradebookRepository() {
    return gradebookRepositoryImplProvider.get();
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public GradebooksContract$Presenter gradebooksPresenter() {
    return new GradebooksPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the grades repository (id 36).
  @Override
  public GradesPeriodsReportsContract$Presenter gradesPeriodsReportsPresenter() {
    return new GradesPeriodsReportsPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 36 repository, also held inside the LVS repository.
  @Override
  public GradesRepository gradesRepository() {
    return gradesRepositoryImplProvider.get();
  }

  // Returns the one Gson of id 2.
  @Override
  public Gson gson() {
    return provideGson$Garvevel_releaseProvider.get();
  }

  // This and the six helpdesk presenter methods after it each build a new presenter per call, but
  // all of them share the repository of id 43, so anything that repository keeps is common to
  // those screens.
  @Override
  public HelpdeskCommentContract.Presenter helpdeskCommentPresenter() {
    return new HelpdeskCommentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskContentContract.Presenter helpdeskContentPresenter() {
    return new HelpdeskContentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskDetailContract.Presenter helpdeskDetailPresenter() {
    return new HelpdeskDetailPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskFilterContract.Presenter helpdeskFilterPresenter() {
    return new HelpdeskFilterPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskOverviewContract.Presenter helpdeskOverviewPresenter() {
    return new HelpdeskOverviewPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskTicketCreateContract.Presenter helpdeskTicketCreatePresenter() {
    return new HelpdeskTicketCreatePresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  @Override
  public HelpdeskTicketDetailContract.Presenter helpdeskTicketDetailPresenter() {
    return new HelpdeskTicketDetailPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 9 factory that Retrofit, DownloadUtils and several repositories were built
  // with.
  @Override
  public HTTPClientFactory httpClientFactory() {
    return hTTPClientFactoryImplProvider.get();
  }

  // Returns GlideImageDownloader (id 3) under the ImageDownloader interface.
  @Override
  public ImageDownloader imageDownloader() {
    return glideImageDownloaderProvider.get();
  }

  // Unlike the other presenters over the repository of id 43, this one also receives the session
  // manager.
  @Override
  public IntradeskContract.Presenter intradeskPresenter() {
    return new IntradeskPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  // Returns the id 49 repository, the same one ParentContactViewModel receives.
  @Override
  public IntrolutionRepository introlutionRepository() {
    return introlutionRepositoryImplProvider.get();
  }

  // Both live session presenters receive LiveRepositoryImpl (id 55) and the session manager; the
  // first use builds LiveService (id 56) from the shared Retrofit.
  @Override
  public LiveSessionContract.Presenter liveSessionPresenter() {
    return new LiveSessionPresenter(liveRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  // Id 57. Declared between methods, but still assigned in the constructor before any accessor can
  // run.
  public Provider<TeacherRepositoryImpl> teacherRepositoryImplProvider;

  // Id 59, read by each new TimetablesPresenter.
  public Provider<TimetableRepositoryImpl> timetableRepositoryImplProvider;

  // New presenter per call over the same live repository and session manager as
  // liveSessionPresenter().
  @Override
  public LiveSessionsContract.Presenter liveSessionsPresenter() {
    return new LiveSessionsPresenter(liveRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  // No scheduler provider here: the presenter receives only the OAuth repository and the login use
  // case, both cached.
  @Override
  public LoginProcessContract.Presenter loginProcessPresenter() {
    return new LoginProcessPresenter(oAuthRepositoryImplProvider.get(), loginUseCaseImplProvider.get());
  }

  // Returns the id 21 login use case, the same one each LoginProcessPresenter receives.
  @Override
  public LoginUseCase loginUseCase() {
    return loginUseCaseImplProvider.get();
  }

  // Returns the id 40 repository shared by the LVS-based presenters.
  @Override
  public LvsRepository lvsRepository() {
    return lvsRepositoryImplProvider.get();
  }

  // New presenter per call built from the session manager alone.
  @Override
  public MenuContract.Presenter menuPresenter() {
    return new MenuPresenter(sessionManagerImplProvider.get());
  }

  // Returns the id 42 repository shared by the messages list and post box presenters.
  @Override
  public MessageConceptsRepository messageConceptsRepository() {
    return messageConceptsRepositoryImplProvider.get();
  }

  // New presenter per call over the messages repository (id 25), the session manager and the
  // scheduler provider.
  @Override
  public MessageDetailContract.Presenter messageDetailPresenter() {
    return new MessageDetailPresenter(messagesRepositoryImplProvider.get(), sessionManagerImplProvider.get(), appSchedulerProvider.get());
  }

  // Four objects per new presenter; the messages and message concepts repositories here are the
  // same ones PostBoxListPresenter receives.
  @Override
  public MessagesListContract.Presenter messagesListPresenter() {
    return new MessagesListPresenter(messagesRepositoryImplProvider.get(), messageConceptsRepositoryImplProvider.get(), sessionManagerImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 25 repository that LoginUseCaseImpl and the message presenters also hold.
  @Override
  public MessagesRepository messagesRepository() {
    return messagesRepositoryImplProvider.get();
  }

  // New presenter per call over the courses repository (id 32).
  @Override
  public MyCoursesContract.Presenter myCoursesPresenter() {
    return new MyCoursesPresenter(coursesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the repository of id 43.
  @Override
  public MyDocPickerContract.Presenter myDocPickerPresenter() {
    return new MyDocPickerPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the repository of id 43.
  @Override
  public MyDocUploadContract.Presenter myDocUploadPresenter() {
    return new MyDocUploadPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Besides the teacher repository (id 57), this presenter takes the shared preferences manager
  // directly, the same object that repository also holds.
  @Override
  public MyTeachersContract.Presenter myTeachersPresenter() {
    return new MyTeachersPresenter(teacherRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get());
  }

  // New presenter per call over the news repository (id 34).
  @Override
  public NewsListContract.Presenter newsListPresenter() {
    return new NewsListPresenter(newsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 34 repository shared with the news presenters.
  @Override
  public NewsRepository newsRepository() {
    return newsRepositoryImplProvider.get();
  }

  // Returns the id 18 notification handler, created with the Context, user manager and shared
  // preferences manager on the first call.
  @Override
  public NotificationHandler notificationHandler() {
    return notificationHandlerImplProvider.get();
  }

  // New presenter per call over the parent contact repository (id 53), the scheduler provider and
  // the session manager.
  @Override
  public ParentContactLiveSessionContract.Presenter parentContactLiveSessionPresenter() {
    return new ParentContactLiveSessionPresenter(parentContactRepositoryImplProvider.get(), appSchedulerProvider.get(), sessionManagerImplProvider.get());
  }

  // Returns the id 53 repository, the same one ParentContactViewModel receives.
  @Override
  public ParentContactRepository parentContactRepository() {
    return parentContactRepositoryImplProvider.get();
  }

  // Receives only the gradebook repository, with no scheduler provider.
  @Override
  public PeriodContract$Presenter periodPresenter() {
    return new PeriodPresenter(gradebookRepositoryImplProvider.get());
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public PeriodsContract$Presenter periodsPresenter() {
    return new PeriodsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Five arguments, more than the other message presenters, including the application Context of
  // id 1.
  @Override
  public PostBoxListContract.Presenter postBoxListPresenter() {
    return new PostBoxListPresenter(messagesRepositoryImplProvider.get(), messageConceptsRepositoryImplProvider.get(), sessionManagerImplProvider.get(), provideApplicationContext$Garvevel_releaseProvider.get(), appSchedulerProvider.get());
  }

  // Returns PreferencesManagerImpl (id 19), a different object from sharedPreferencesManager().
  @Override
  public PreferencesManager preferencesManager() {
    return preferencesManagerImplProvider.get();
  }

  // New presenter per call over the grades repository (id 36).
  @Override
  public ProjectCoursesContract$Presenter projectCoursesPresenter() {
    return new ProjectCoursesPresenter(gradesRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public ProjectGradeContract$Presenter projectGradePresenter() {
    return new ProjectGradePresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Grades-package presenter that takes no constructor arguments, unlike the gradebook-package
  // class returned by gradebookProjectGradesPresenter().
  @Override
  public be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesContract$Presenter projectGradesPresenter() {
    return new be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesPresenter();
  }

  // This is the only presenter given the event bus. Anything it posts or subscribes to runs
  // through the instance that provideBus$Garvevel_releaseProvider supplies.
  @Override
  public ProjectsContract$Presenter projectsPresenter() {
    return new ProjectsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get(), provideBus$Garvevel_releaseProvider.get());
  }

  // Shares the LVS repository (id 40) with the dashboard absence and LVS presenters.
  @Override
  public PupilPresenceOverviewContract.Presenter pupilPresenceOverviewPresenter() {
    return new PupilPresenceOverviewPresenter(lvsRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public PupilsContract$Presenter pupilsPresenter() {
    return new PupilsPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the gradebook repository and the scheduler provider.
  @Override
  public ReportContract$Presenter reportPresenter() {
    return new ReportPresenter(gradebookRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Receives only the gradebook repository, with no scheduler provider.
  @Override
  public ReportResultContract$Presenter reportResultPresenter() {
    return new ReportResultPresenter(gradebookRepositoryImplProvider.get());
  }

  // Each call starts a new builder for the activity-retained child component.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // The builder needs no arguments, and its build creates a new ActivityRetainedCImpl, so two
    // builders never share a retained lifecycle.
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Not cached: each call wraps the shared gradebook repository in a new SaveGradesUseCaseImpl.
  @Override
  public SaveGradesUseCase saveGradesUseCase() {
    return new SaveGradesUseCaseImpl(gradebookRepositoryImplProvider.get());
  }

  // Returns AppSchedulerProvider under SchedulerProvider; presenters built here receive this same
  // instance.
  @Override
  public SchedulerProvider schedulerProvider() {
    return appSchedulerProvider.get();
  }

  // New presenter per call over the repository of id 43.
  @Override
  public SelectHelpdeskAgentContract.Presenter selectHelpdeskAgentPresenter() {
    return new SelectHelpdeskAgentPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // New presenter per call over the repository of id 43.
  @Override
  public SelectHelpdeskItemContract.Presenter selectHelpdeskItemPresenter() {
    return new SelectHelpdeskItemPresenter(sMSCRepositoryImplProvider.get(), appSchedulerProvider.get());
  }

  // Returns the id 5 session manager shared by many repositories and presenters.
  @Override
  public SessionManager sessionManager() {
    return sessionManagerImplProvider.get();
  }

  // Returns the id 6 manager, the one the session manager and many repositories were built with.
  @Override
  public SharedPreferencesManager sharedPreferencesManager() {
    return sharedPreferencesManagerImplProvider.get();
  }

  // Presenter with no constructor arguments, new per call.
  @Override
  public SMSCDashboardContract.Presenter smscDashboardPresenter() {
    return new SMSCDashboardPresenter();
  }

  // Presenter with no constructor arguments, new per call.
  @Override
  public SMSCMultiLayoutContract.Presenter smscListModulePresenter() {
    return new SMSCListModulePresenter();
  }

  // Returns the id 43 repository shared by the helpdesk, document and dashboard presenters.
  @Override
  public SMSCRepository smscRepository() {
    return sMSCRepositoryImplProvider.get();
  }

  // Four objects, including the HTTP client factory directly alongside the timetable repository
  // (id 59).
  @Override
  public TimetablesContract.Presenter timetablesPresenter() {
    return new TimetablesPresenter(timetableRepositoryImplProvider.get(), appSchedulerProvider.get(), sharedPreferencesManagerImplProvider.get(), hTTPClientFactoryImplProvider.get());
  }

  // Returns the id 0 user manager.
  @Override
  public UserManager userManager() {
    return userManagerImplProvider.get();
  }

  // Assigns no fields on the Application instance.
  @Override
  public void injectApplication(be.garvevel.mobile.Application application) {
  }

  // One provider class serves the 81 root bindings, ids 0 through 80. It holds only the component
  // and an id; the surrounding DoubleCheck does the caching, so get() on an unwrapped instance
  // would build a new object on each call.
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Back-reference used inside get() to reach sibling provider fields and the two module
     * objects.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Selects the case in get(); it has to equal the label of the binding that the owning field is
     * meant to produce.
     */
    public final int id;

    /**
     * Package-private, so only code in this package can create these providers.
     */
    SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @Override
    public T get() {
      // Cases call other providers' get(), so building one object can build its dependencies
      // first. For example, the first get on the session manager runs case 5, which asks for id 6,
      // which asks for id 0, which asks for ids 1 and 2; a later request for any of these returns
      // the cached result.
      switch (id) {
        case 0: // be.garvevel.mobile.managers.UserManagerImpl 
        // UserManagerImpl needs only ids 1 and 2, neither of which depends back on it, so a chain
        // that starts here stops after two steps.
        return (T) new UserManagerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 1: // android.content.Context 
        // requireNonNull makes a null from the module fail right here with a NullPointerException
        // carrying this message, instead of being cached by DoubleCheck and passed to other
        // objects.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideApplicationContext$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 2: // com.google.gson.Gson 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideGson$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 3: // be.garvevel.mobile.managers.GlideImageDownloader 
        // Uses the cached Context, so the image downloader and the other Context users hold the
        // same object.
        return (T) new GlideImageDownloader(singletonC.provideApplicationContext$Garvevel_releaseProvider.get());

        case 4: // be.garvevel.mobile.network.AccountRepositoryImpl 
        // Four dependencies: ids 5, 6, 7 and 9. Asking for id 7 first creates Retrofit (id 8),
        // which itself needs id 9 and Gson.
        return (T) new AccountRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.provideAccountService$Garvevel_releaseProvider.get(), singletonC.hTTPClientFactoryImplProvider.get());

        case 5: // be.garvevel.mobile.network.SessionManagerImpl 
        // Depends on id 6, so the session manager is never created without the shared preferences
        // manager.
        return (T) new SessionManagerImpl(singletonC.sharedPreferencesManagerImplProvider.get());

        case 6: // be.garvevel.mobile.network.SharedPreferencesManagerImpl 
        // The Application here comes from ApplicationContextModule on each call, not from a cached
        // provider. The user manager is requested before this constructor runs, so UserManagerImpl
        // exists before SharedPreferencesManagerImpl does.
        return (T) new SharedPreferencesManagerImpl(Objects.requireNonNull(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), "Cannot return null from a non-@Nullable @Provides method"), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get());

        case 7: // be.garvevel.mobile.network.interfaces.retrofit.AccountService 
        // Every service case follows this shape: pass the cached Retrofit to the matching module
        // method and reject a null result.
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideAccountService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 8: // retrofit2.Retrofit 
        // Retrofit needs the HTTP client factory and Gson, so creating it creates ids 9, 10, 11,
        // 1, 0 and 2 as needed.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideRetrofit$Garvevel_release(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 9: // be.garvevel.mobile.network.HTTPClientFactoryImpl 
        // Five arguments; the user manager is among them, so the first network request also
        // creates the user manager.
        return (T) new HTTPClientFactoryImpl(singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.provideHttpLoggingInterceptor$Garvevel_releaseProvider.get(), singletonC.provideCertificatePinner$Garvevel_releaseProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get());

        case 10: // okhttp3.logging.HttpLoggingInterceptor 
        // Comes from the NetworkModule object, not from networkRetrofitServicesModule.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideHttpLoggingInterceptor$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 11: // okhttp3.CertificatePinner 
        // Comes from the NetworkModule object; null is rejected like any other provided value
        // here.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideCertificatePinner$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 12: // com.squareup.otto.Bus 
        // Comes from AppModule; DoubleCheck then keeps this one Bus for the whole component.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideBus$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 13: // be.garvevel.mobile.rx.AppSchedulerProvider 
        // Made with no arguments; only the wrapping DoubleCheck makes it a single shared instance.
        return (T) new AppSchedulerProvider();

        case 14: // be.garvevel.mobile.network.utils.DownloadUtils 
        // DownloadUtils is built from the HTTP client factory and the scheduler provider, and both
        // are shared.
        return (T) Objects.requireNonNull(NetworkModule.INSTANCE.provideDownloadUtils$Garvevel_release(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.appSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 15: // be.garvevel.mobile.logging.AnalyticsFirebase 
        // Asking for id 15 first creates FirebaseAnalytics through id 16 and keeps both.
        return (T) new AnalyticsFirebase(singletonC.provideFirebaseAnalytics$Garvevel_releaseProvider.get());

        case 16: // com.google.firebase.analytics.FirebaseAnalytics 
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideFirebaseAnalytics$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 17: // be.garvevel.mobile.logging.CrashLoggerImpl 
        // No arguments; one instance serves crashLogger() and MessagesRepositoryImpl.
        return (T) new CrashLoggerImpl();

        case 18: // be.garvevel.mobile.notifications.NotificationHandlerImpl 
        // Three dependencies, the user manager among them.
        return (T) new NotificationHandlerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 19: // be.garvevel.mobile.managers.PreferencesManagerImpl 
        // Built from the Context alone, separate from the shared preferences manager.
        return (T) new PreferencesManagerImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get());

        case 20: // be.garvevel.mobile.managers.DeepLinkManagerImpl 
        // Made with no arguments.
        return (T) new DeepLinkManagerImpl();

        case 21: // be.garvevel.mobile.services.LoginUseCaseImpl 
        // Ten constructor arguments. The order of the get() calls here is the order in which
        // missing dependencies get created on the first request.
        return (T) new LoginUseCaseImpl(singletonC.provideApplication$Garvevel_releaseProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.homePageRepositoryImplProvider.get(), singletonC.messagesRepositoryImplProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.oAuthRepositoryImplProvider.get(), singletonC.deviceRepositoryImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.hTTPClientFactoryImplProvider.get());

        case 22: // be.garvevel.mobile.Application 
        // The Application comes from AppModule, which is not the same object path as case 6's
        // ApplicationContextModule.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.provideApplication$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 23: // be.garvevel.mobile.services.HomePageRepositoryImpl 
        // Needs the session manager, its service and the shared preferences manager.
        return (T) new HomePageRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideHomePageService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 24: // be.garvevel.mobile.services.retrofit.HomePageService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideHomePageService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 25: // be.garvevel.mobile.services.MessagesRepositoryImpl 
        // Eight arguments; this repository reaches the Bus, the crash logger and Gson as well as
        // its service.
        return (T) new MessagesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.crashLoggerImplProvider.get(), singletonC.provideBus$Garvevel_releaseProvider.get(), singletonC.provideMessagesService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 26: // be.garvevel.mobile.services.retrofit.MessagesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideMessagesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 27: // be.garvevel.mobile.network.OAuthRepositoryImpl 
        // The language manager is created here on the first OAuth request if nothing asked for it
        // before.
        return (T) new OAuthRepositoryImpl(singletonC.hTTPClientFactoryImplProvider.get(), singletonC.userManagerImplProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.languageManagerImplProvider.get());

        case 28: // be.garvevel.mobile.managers.LanguageManagerImpl 
        // Made with no arguments.
        return (T) new LanguageManagerImpl();

        case 29: // be.garvevel.mobile.network.DeviceRepositoryImpl 
        // Needs only the HTTP client factory.
        return (T) new DeviceRepositoryImpl(singletonC.hTTPClientFactoryImplProvider.get());

        case 30: // be.garvevel.mobile.services.GradebookRepositoryImpl 
        // Six arguments, including the Bus, the scheduler provider and Gson besides its service.
        return (T) new GradebookRepositoryImpl(singletonC.provideGradebookService$Garvevel_releaseProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.provideBus$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 31: // be.garvevel.mobile.services.retrofit.GradebookService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGradebookService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 32: // be.garvevel.mobile.services.CoursesRepositoryImpl 
        // Four arguments, including the scheduler provider.
        return (T) new CoursesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideCoursesService$Garvevel_releaseProvider.get(), singletonC.appSchedulerProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 33: // be.garvevel.mobile.services.retrofit.CoursesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideCoursesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 34: // be.garvevel.mobile.services.NewsRepositoryImpl 
        // Session manager, service and shared preferences manager, the same shape as cases 23, 36,
        // 38, 57 and 59.
        return (T) new NewsRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideNewsService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 35: // be.garvevel.mobile.services.retrofit.NewsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideNewsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 36: // be.garvevel.mobile.services.GradesRepositoryImpl 
        // Same three-argument shape as the news repository.
        return (T) new GradesRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideGradesService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 37: // be.garvevel.mobile.services.retrofit.GradesService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGradesService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 38: // be.garvevel.mobile.services.AgendaRepositoryImpl 
        // Same three-argument shape as the news repository.
        return (T) new AgendaRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideAgendaService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 39: // be.garvevel.mobile.services.retrofit.AgendaService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideAgendaService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 40: // be.garvevel.mobile.services.LvsRepositoryImpl 
        // The LVS repository depends on the grades repository (id 36), so creating it also creates
        // or reuses that repository and its GradesService.
        return (T) new LvsRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.gradesRepositoryImplProvider.get(), singletonC.provideLvsService$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 41: // be.garvevel.mobile.services.retrofit.LvsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideLvsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 42: // be.garvevel.mobile.services.MessageConceptsRepositoryImpl 
        // Built without a Retrofit service: Context, Gson and the session manager only.
        return (T) new MessageConceptsRepositoryImpl(singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get());

        case 43: // be.garvevel.mobile.network.SMSCRepositoryImpl 
        // Seven arguments; the five service lookups each create their Retrofit interface on first
        // use.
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
        // Wraps only its service.
        return (T) new IntrolutionRepositoryImpl(singletonC.provideIntrolutionService$Garvevel_releaseProvider.get());

        case 50: // be.garvevel.mobile.services.retrofit.IntrolutionService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideIntrolutionService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 51: // be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl 
        // Wraps only its service.
        return (T) new ConferenceRepositoryImpl(singletonC.provideConferenceService$Garvevel_releaseProvider.get());

        case 52: // be.garvevel.mobile.network.services.ConferenceService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideConferenceService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 53: // be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl 
        // Wraps only its service.
        return (T) new ParentContactRepositoryImpl(singletonC.provideParentContactService$Garvevel_releaseProvider.get());

        case 54: // be.garvevel.mobile.modules.parentcontact.data.ParentContactService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideParentContactService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 55: // be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl 
        // Wraps only its service, id 56.
        return (T) new LiveRepositoryImpl(singletonC.provideLiveService$Garvevel_releaseProvider.get());

        case 56: // be.garvevel.mobile.network.services.LiveService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideLiveService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 57: // be.garvevel.mobile.services.TeacherRepositoryImpl 
        // Same three-argument shape as the news repository, with TeacherService.
        return (T) new TeacherRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideTeacherService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 58: // be.garvevel.mobile.services.retrofit.TeacherService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideTeacherService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 59: // be.garvevel.mobile.services.TimetableRepositoryImpl 
        // Same three-argument shape as the news repository, with TimetableService.
        return (T) new TimetableRepositoryImpl(singletonC.sessionManagerImplProvider.get(), singletonC.provideTimetableService$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());

        case 60: // be.garvevel.mobile.services.retrofit.TimetableService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideTimetableService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 61: // be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl 
        // Wraps only its service, id 62.
        return (T) new ReservationRepositoryImpl(singletonC.provideReservationService$Garvevel_releaseProvider.get());

        case 62: // be.garvevel.mobile.modules.reservation.data.ReservationService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideReservationService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 63: // be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl 
        // Wraps only its service, id 64.
        return (T) new ResultsRepositoryImpl(singletonC.provideResultsService$Garvevel_releaseProvider.get());

        case 64: // be.garvevel.mobile.modules.results.data.ResultsService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideResultsService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 65: // be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl 
        // Wraps only its service, id 66.
        return (T) new QuickSearchRepositoryImpl(singletonC.provideQuickSearchService$Garvevel_releaseProvider.get());

        case 66: // be.garvevel.mobile.modules.quicksearch.data.QuickSearchService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideQuickSearchService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 67: // be.garvevel.mobile.modules.goal.GoalRepositoryImpl 
        // Wraps only its service, id 68; the planner repository and the evaluation use case both
        // receive this object.
        return (T) new GoalRepositoryImpl(singletonC.provideGoalService$Garvevel_releaseProvider.get());

        case 68: // be.garvevel.mobile.modules.goal.GoalService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideGoalService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 69: // be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl 
        // Six arguments: the coroutine scope (70), shared preferences, the planner service (71),
        // the session manager, Gson and the goal repository (67), so the first planner request
        // creates all of these that do not exist yet.
        return (T) new PlannerRepositoryImpl(singletonC.providesCoroutineScope$Garvevel_releaseProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get(), singletonC.providePlannerService$Garvevel_releaseProvider.get(), singletonC.sessionManagerImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), singletonC.goalRepositoryImplProvider.get());

        case 70: // kotlinx.coroutines.CoroutineScope 
        // One CoroutineScope is kept for anything requesting id 70; within this class only the
        // planner repository does.
        return (T) Objects.requireNonNull(AppModule.INSTANCE.providesCoroutineScope$Garvevel_release(), "Cannot return null from a non-@Nullable @Provides method");

        case 71: // be.garvevel.mobile.modules.planner.data.PlannerService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.providePlannerService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 72: // be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl 
        // Built from Gson alone.
        return (T) new IconLibRepositoryImpl(singletonC.provideGson$Garvevel_releaseProvider.get());

        case 73: // be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl 
        // Takes the upload service, the Context and Gson.
        return (T) new UploadRepositoryImpl(singletonC.provideUploadService$Garvevel_releaseProvider.get(), singletonC.provideApplicationContext$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 74: // be.garvevel.mobile.network.services.UploadService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideUploadService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 75: // be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl 
        // Wraps only its service, id 76.
        return (T) new UserCardRepositoryImpl(singletonC.provideUserCardService$Garvevel_releaseProvider.get());

        case 76: // be.garvevel.mobile.network.services.UserCardService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideUserCardService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 77: // be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl 
        // Takes the presence service and Gson.
        return (T) new PresenceRepositoryImpl(singletonC.providePresenceService$Garvevel_releaseProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get());

        case 78: // be.garvevel.mobile.modules.presence.data.PresenceService 
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.providePresenceService$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        case 79: // be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository 
        // Constructed directly around the remote data source of id 80.
        return (T) new StudentSupportRepository(singletonC.provideStudentSupportRemoteDataSource$Garvevel_releaseProvider.get());

        case 80: // be.garvevel.mobile.feature.studentsupport.data.StudentSupportRemoteDataSource 
        // The remote data source is produced by the network module from the shared Retrofit, like
        // the service interfaces.
        return (T) Objects.requireNonNull(singletonC.networkRetrofitServicesModule.provideStudentSupportRemoteDataSource$Garvevel_release(singletonC.provideRetrofit$Garvevel_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

        // Reached only by an id without a case, such as 81; the AssertionError carries the id,
        // which shows which number a provider field was given.
        default: throw new AssertionError(id);
      }
    }

  }

  // Id 56, assigned in the constructor though declared after the SwitchingProvider class.
  public Provider<LiveService> provideLiveService$Garvevel_releaseProvider;

  // Id 58, read only by the teacher repository.
  public Provider<TeacherService> provideTeacherService$Garvevel_releaseProvider;

  // Id 60, read only by the timetable repository.
  public Provider<TimetableService> provideTimetableService$Garvevel_releaseProvider;

  // Id 62, read only by the reservation repository.
  public Provider<ReservationService> provideReservationService$Garvevel_releaseProvider;

  // Id 64, read only by the results repository.
  public Provider<ResultsService> provideResultsService$Garvevel_releaseProvider;

  // Id 66, read only by the quick search repository.
  public Provider<QuickSearchService> provideQuickSearchService$Garvevel_releaseProvider;

  // Id 68, read only by the goal repository.
  public Provider<GoalService> provideGoalService$Garvevel_releaseProvider;

  // Id 67; the planner repository and EvaluationViewModel's use case share it.
  public Provider<GoalRepositoryImpl> goalRepositoryImplProvider;

  // Id 70, the scope the planner repository receives.
  public Provider<CoroutineScope> providesCoroutineScope$Garvevel_releaseProvider;

  // Id 71, read only by the planner repository.
  public Provider<PlannerService> providePlannerService$Garvevel_releaseProvider;

  // Id 74, read only by the upload repository.
  public Provider<UploadService> provideUploadService$Garvevel_releaseProvider;

  // Id 76, read only by the user card repository.
  public Provider<UserCardService> provideUserCardService$Garvevel_releaseProvider;

  // Id 78, read only by the presence repository.
  public Provider<PresenceService> providePresenceService$Garvevel_releaseProvider;

  // Id 80, read only by the student support repository.
  public Provider<StudentSupportRemoteDataSource> provideStudentSupportRemoteDataSource$Garvevel_releaseProvider;

    // A field of the root class despite its indentation; id 69, the planner repository most
    // planner view models and the attachment use case read.
    public Provider<PlannerRepositoryImpl> plannerRepositoryImplProvider;

    // Root-class field for id 73, shared by UploadMyDocViewModel and each attachment use case.
    public Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

    // View-model component: a new one comes from each ViewModelCBuilder.build, with one
    // SavedStateHandle. None of its providers is wrapped in DoubleCheck, so each get() on them
    // builds a new view model, while the repositories inside come from the root's cached
    // providers.
    public static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {

		/**
		 * Root component, used to reach the cached repositories and managers.
		 */
		public final DaggerApplication_HiltComponents_SingletonC singletonC;

        /**
         * The retained component this view-model component was built under.
         */
        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self-reference set by an initializer before the constructor body runs.
         */
        public final ViewModelCImpl viewModelCImpl = this;

		/**
		 * Passed to the planner detail and edit view models (cases 7 to 20) as their first
		 * constructor argument.
		 */
		public final SavedStateHandle savedStateHandle;

    /**
     * Each of these 42 fields holds a plain SwitchingProvider, created once in the constructor and
     * never replaced.
     */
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
         * Stores the three inputs, then creates one provider per view model id.
         */
        public ViewModelCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
                ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandleParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // The handle is fixed for this component, so each view model built from this component
            // that takes a SavedStateHandle receives this same one.
            this.savedStateHandle = savedStateHandleParam;

            // Each provider's id selects the view model its SwitchingProvider creates.
            dashboardResultsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, this, 0);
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
            // Ids run 0 through 41 in the same order as the map and the key set; adding a view
            // model means a new id here, a new case in get, a map entry and a key in
            // getHiltInternalFactoryFactory.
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
            // A new use case is made on each call, but both repositories inside it are the cached
            // singletons, so the six edit view models that use it each get their own use case
            // around the same two repositories.
            return new PlannedElementAddAttachmentsUseCase(impl.singletonC.uploadRepositoryImplProvider.get(),
                    impl.singletonC.plannerRepositoryImplProvider.get());
        }

    /**
     * Builds a new map on each call; each value is the provider field for that view model, so the
     * map and the providers have to agree on which view model each name means.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and have to match the strings the KeyModule methods
      // supply in getHiltInternalFactoryFactory for a view model to be found. The raw Provider
      // casts let the typed providers sit in a map of Provider<ViewModel>, and 42 is the expected
      // entry count.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(42).put("be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel", ((Provider) dashboardResultsViewModelProvider)).put("be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel", ((Provider) datePickerQuickSearchViewModelProvider)).put("be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel", ((Provider) evaluationViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel", ((Provider) goalsViewModelProvider)).put("be.garvevel.mobile.modules.iconlib.IconLibViewModel", ((Provider) iconLibViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel", ((Provider) miniDbViewModelProvider)).put("be.garvevel.mobile.modules.parentcontact.ParentContactViewModel", ((Provider) parentContactViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel", ((Provider) plannedActivityEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel", ((Provider) plannedActivityViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel", ((Provider) plannedAssignmentEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel", ((Provider) plannedAssignmentViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel", ((Provider) plannedLessonEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel", ((Provider) plannedLessonFreeDayEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel", ((Provider) plannedLessonFreeDayViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel", ((Provider) plannedLessonViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel", ((Provider) plannedPlaceholderEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel", ((Provider) plannedPlaceholderViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel", ((Provider) plannedRoutineEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel", ((Provider) plannedRoutineViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel", ((Provider) plannedSchoolActivityEditViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel", ((Provider) plannedSchoolActivityViewModelProvider)).put("be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel", ((Provider) plannerBirthdayMessageViewModelProvider)).put("be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel", ((Provider) plannerBirthdaysViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel", ((Provider) plannerEditLabelsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel", ((Provider) plannerEditLocationsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel", ((Provider) plannerEditMiniDbItemsViewModelProvider)).put("be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel", ((Provider) plannerEditWeblinkViewModelProvider)).put("be.garvevel.mobile.modules.planner.PlannerViewModel", ((Provider) plannerViewModelProvider)).put("be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel", ((Provider) presenceScannerViewModelProvider)).put("be.garvevel.mobile.modules.presence.presentation.PresenceViewModel", ((Provider) presenceViewModelProvider)).put("be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel", ((Provider) quickSearchViewModelProvider)).put("be.garvevel.mobile.modules.results.reports.ReportsViewModel", ((Provider) reportsViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel", ((Provider) reservationAvailableItemsViewModelProvider)).put("be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel", ((Provider) reservationDashboardViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationMyViewModel", ((Provider) reservationMyViewModelProvider)).put("be.garvevel.mobile.modules.reservation.ReservationNewViewModel", ((Provider) reservationNewViewModelProvider)).put("be.garvevel.mobile.modules.results.results.ResultsListViewModel", ((Provider) resultsListViewModelProvider)).put("be.garvevel.mobile.modules.planner.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel", ((Provider) studentSupportViewModelProvider)).put("be.garvevel.mobile.modules.upload.UploadMyDocViewModel", ((Provider) uploadMyDocViewModelProvider)).put("be.garvevel.mobile.modules.usercard.UserCardViewModel", ((Provider) userCardViewModelProvider)).put("be.garvevel.mobile.modules.planner.timegrid.WeekViewModel", ((Provider) weekViewModelProvider)).build();
    }

    /**
     * Not wrapped in DoubleCheck, so each get() returns a new view model; keeping one per screen
     * is up to the caller.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Root component, read for each cached repository and manager.
       */
      public final DaggerApplication_HiltComponents_SingletonC singletonC;

      /**
       * This view-model component, read for its SavedStateHandle and the attachment use case
       * factory.
       */
      public final ViewModelCImpl viewModelCImpl;

			/**
			 * Selects one of the 42 cases in get().
			 */
			public final int id;

      /**
       * Stores the root component, the view-model component and the id.
       */
      public SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

			// Builds the view model that belongs to this provider's id.
			@Override
			@SuppressWarnings("unchecked")
			public T get() {
				// Dependencies split by scope: repositories, managers and Gson come from
				// singletonC and are shared across view models, while the SavedStateHandle and
				// attachment use case come from viewModelCImpl and belong to this component.
				switch (id) {
					case 0:
					// The results dashboard, reports and list view models (cases 0, 31 and 36) and
					// the evaluation use case in case 2 all reach the one ResultsRepositoryImpl
					// (id 63).
					return (T) new DashboardResultsViewModel(singletonC.resultsRepositoryImplProvider.get());
					case 1:
					// Cases 1 and 30 share QuickSearchRepositoryImpl (id 65).
					return (T) new DatePickerQuickSearchViewModel(singletonC.quickSearchRepositoryImplProvider.get());
					case 2:
					// A new evaluation use case per view model, holding the shared results (63)
					// and goal (67) repositories.
					return (T) new EvaluationViewModel(new ResultsGetEvaluationUseCase(singletonC.resultsRepositoryImplProvider.get(), singletonC.goalRepositoryImplProvider.get()));
					case 3:
					// From case 3 on, most view models take the planner repository (id 69), whose
					// first creation also builds the goal repository, the planner service, the
					// coroutine scope and the session, shared preferences and Gson objects if they
					// do not exist yet.
					return (T) new GoalsViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 4:
					// Takes the icon library repository, the language manager and the user
					// manager.
					return (T) new IconLibViewModel(singletonC.iconLibRepositoryImplProvider.get(), singletonC.languageManagerImplProvider.get(), singletonC.userManagerImplProvider.get());
					case 5:
					return (T) new MiniDbViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 6:
					// Takes the parent contact repository, the repository of id 49 and the shared
					// preferences manager.
					return (T) new ParentContactViewModel(singletonC.parentContactRepositoryImplProvider.get(), singletonC.introlutionRepositoryImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());
					case 7:
					// Edit view models take the handle first, then the session manager and the
					// planner repository, then a new attachment use case.
					return (T) new PlannedActivityEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 8:
					// The detail view models take the repository before the session manager, and
					// the edit ones the session manager first; the argument order follows each
					// constructor.
					return (T) new PlannedActivityViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 9:
					return (T) new PlannedAssignmentEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 10:
					return (T) new PlannedAssignmentViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 11:
					return (T) new PlannedLessonEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 12:
					return (T) new PlannedLessonFreeDayEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 13:
					return (T) new PlannedLessonFreeDayViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 14:
					return (T) new PlannedLessonViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 15:
					// This edit view model takes the handle, session manager and planner
					// repository but no attachment use case.
					return (T) new PlannedPlaceholderEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get());
					case 16:
					return (T) new PlannedPlaceholderViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get());
					case 17:
					return (T) new PlannedRoutineEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 18:
					return (T) new PlannedRoutineViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 19:
					// The only edit view model here that also takes Gson, placed before the
					// attachment use case.
					return (T) new PlannedSchoolActivityEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 20:
					return (T) new PlannedSchoolActivityViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 21:
					// Combines the planner repository with the messages repository (id 25) and the
					// scheduler provider.
					return (T) new PlannerBirthdayMessageViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.messagesRepositoryImplProvider.get(), singletonC.appSchedulerProvider.get());
					case 22:
					// Planner repository and session manager, without a SavedStateHandle.
					return (T) new PlannerBirthdaysViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 23:
					return (T) new PlannerEditLabelsViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 24:
					return (T) new PlannerEditLocationsViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 25:
					return (T) new PlannerEditMiniDbItemsViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 26:
					return (T) new PlannerEditWeblinkViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 27:
					return (T) new PlannerViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 28:
					// Takes the user card repository (75), the presence repository (77) and the
					// analytics object (15).
					return (T) new PresenceScannerViewModel(singletonC.userCardRepositoryImplProvider.get(), singletonC.presenceRepositoryImplProvider.get(), singletonC.analyticsFirebaseProvider.get());
					case 29:
					// Seven new use cases, each wrapping the same presence repository (id 77),
					// plus the session manager.
					return (T) new PresenceViewModel(new PresenceGetClassesUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetPupilsUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetFilterUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceSetFilterUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetFreeDaysUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetCodesUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceSavePupilsUseCase(singletonC.presenceRepositoryImplProvider.get()), singletonC.sessionManagerImplProvider.get());
					case 30:
					return (T) new QuickSearchViewModel(singletonC.quickSearchRepositoryImplProvider.get());
					case 31:
					// Takes the results repository and the user manager.
					return (T) new ReportsViewModel(singletonC.resultsRepositoryImplProvider.get(), singletonC.userManagerImplProvider.get());
					case 32:
					// Cases 32 to 35 share the reservation repository (id 61), which
					// ReservationMainFragment also receives by field injection.
					return (T) new ReservationAvailableItemsViewModel(singletonC.reservationRepositoryImplProvider.get());
					case 33:
					return (T) new ReservationDashboardViewModel(singletonC.reservationRepositoryImplProvider.get());
					case 34:
					return (T) new ReservationMyViewModel(singletonC.reservationRepositoryImplProvider.get());
					case 35:
					return (T) new ReservationNewViewModel(singletonC.reservationRepositoryImplProvider.get());
					case 36:
					return (T) new ResultsListViewModel(singletonC.resultsRepositoryImplProvider.get());
					case 37:
					// Takes the planner repository and the analytics object of id 15.
					return (T) new SettingsViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.analyticsFirebaseProvider.get());
					case 38:
					// The student support repository (id 79) plus a new one-time-password URL use
					// case around the account repository (id 4).
					return (T) new StudentSupportViewModel(singletonC.studentSupportRepositoryProvider.get(), new GetOneTimePasswordUrlUseCaseImpl(singletonC.accountRepositoryImplProvider.get()));
					case 39:
					// Uses the same upload repository (id 73) that sits inside the attachment use
					// case of the edit view models.
					return (T) new UploadMyDocViewModel(singletonC.uploadRepositoryImplProvider.get());
					case 40:
					// Shares UserCardRepositoryImpl (id 75) with PresenceScannerViewModel.
					return (T) new UserCardViewModel(singletonC.userCardRepositoryImplProvider.get());
					case 41:
					// The time grid view model needs only the planner repository.
					return (T) new WeekViewModel(singletonC.plannerRepositoryImplProvider.get());
					default:
					// Reached only by an id outside 0 to 41.
					throw new AssertionError(id);
				}
			}
    }
    }

    // One per build of ActivityRetainedCBuilder. It owns one lifecycle object and is passed down
    // to the activity and view-model components built under it.
    public static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
        public final DaggerApplication_HiltComponents_SingletonC singletonC;

        /**
         * Self-reference set by an initializer before the constructor body runs.
         */
        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Provider for this component's retained lifecycle.
         */
        public Provider<ActivityRetainedLifecycle> lifecycleProvider;

        public ActivityRetainedCImpl(DaggerApplication_HiltComponents_SingletonC singletonC) {
            this.singletonC = singletonC;
            // DoubleCheck keeps the lifecycle to one object per retained component, since the
            // SwitchingProvider below makes a new one on each call.
            this.lifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, this, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // ActivityCBuilder receives this
            // component and the singleton so that activity-level objects can reach both scopes.
            return new ActivityCBuilder(singletonC, activityRetainedCImpl);
        }

        /**
         * Returns the same lifecycle on every call to this component; another retained component
         * has its own.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycleProvider.get();
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            public SwitchingProvider(DaggerApplication_HiltComponents_SingletonC singletonC,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
            }

            // The only binding at this level is the retained lifecycle, whatever the id.
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // newInstance creates a new lifecycle on each call, so the caching comes only from
                // the DoubleCheck in the constructor.
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

	// Id 61; shared by the reservation view models and ReservationMainFragment.
	public Provider<ReservationRepositoryImpl> reservationRepositoryImplProvider;

	// Id 63; shared by the results view models and the evaluation use case.
	public Provider<ResultsRepositoryImpl> resultsRepositoryImplProvider;

	// Id 65; shared by the two quick search view models.
	public Provider<QuickSearchRepositoryImpl> quickSearchRepositoryImplProvider;

	// Id 72; read only by IconLibViewModel.
	public Provider<IconLibRepositoryImpl> iconLibRepositoryImplProvider;

	// Id 75; shared by PresenceScannerViewModel and UserCardViewModel.
	public Provider<UserCardRepositoryImpl> userCardRepositoryImplProvider;

	// Id 77; read by PresenceScannerViewModel and by the seven presence use cases.
	public Provider<PresenceRepositoryImpl> presenceRepositoryImplProvider;

  // Activity component, one per ActivityCBuilder.build. It keeps the root and retained components
  // and is the parent for fragment components made through fragmentComponentBuilder.
  public static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    /**
     * Self-reference set by an initializer, passed to each FragmentCBuilder.
     */
    public final ActivityCImpl activityCImpl = this;

    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Keeps the root and retained components.
     */
    public ActivityCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * This and the other activity inject methods below assign no fields on the activity they
     * receive.
     */
    @Override
    public void injectNavigationDrawerActivity(NavigationDrawerActivity navigationDrawerActivity) {
    }

    @Override
    public void injectDatePickerQuickSearchActivity(
        DatePickerQuickSearchActivity datePickerQuickSearchActivity) {
    }

    @Override
    public void injectEvaluationActivity(EvaluationActivity evaluationActivity) {
    }

    @Override
    public void injectGoalsActivity(GoalsActivity goalsActivity) {
    }

    @Override
    public void injectIconLibActivity(IconLibActivity iconLibActivity) {
    }

    @Override
    public void injectPlannedActivityActivity(PlannedActivityActivity plannedActivityActivity) {
    }

    @Override
    public void injectPlannedActivityEditActivity(
        PlannedActivityEditActivity plannedActivityEditActivity) {
    }

    @Override
    public void injectPlannedAssignmentActivity(
        PlannedAssignmentActivity plannedAssignmentActivity) {
    }

    @Override
    public void injectPlannedAssignmentEditActivity(
        PlannedAssignmentEditActivity plannedAssignmentEditActivity) {
    }

    @Override
    public void injectPlannedLessonActivity(PlannedLessonActivity plannedLessonActivity) {
    }

    @Override
    public void injectPlannedLessonEditActivity(
        PlannedLessonEditActivity plannedLessonEditActivity) {
    }

    @Override
    public void injectPlannedLessonFreeDayActivity(
        PlannedLessonFreeDayActivity plannedLessonFreeDayActivity) {
    }

    @Override
    public void injectPlannedLessonFreeDayEditActivity(
        PlannedLessonFreeDayEditActivity plannedLessonFreeDayEditActivity) {
    }

    @Override
    public void injectPlannedPlaceholderActivity(
        PlannedPlaceholderActivity plannedPlaceholderActivity) {
    }

    @Override
    public void injectPlannedPlaceholderEditActivity(
        PlannedPlaceholderEditActivity plannedPlaceholderEditActivity) {
    }

    @Override
    public void injectPlannedRoutineActivity(PlannedRoutineActivity plannedRoutineActivity) {
    }

    @Override
    public void injectPlannedRoutineEditActivity(
        PlannedRoutineEditActivity plannedRoutineEditActivity) {
    }

    @Override
    public void injectPlannedSchoolActivityActivity(
        PlannedSchoolActivityActivity plannedSchoolActivityActivity) {
    }

    @Override
    public void injectPlannedSchoolActivityEditActivity(
        PlannedSchoolActivityEditActivity plannedSchoolActivityEditActivity) {
    }

    @Override
    public void injectPlannerBirthdayMessageActivity(
        PlannerBirthdayMessageActivity plannerBirthdayMessageActivity) {
    }

    @Override
    public void injectPlannerBirthdaysActivity(PlannerBirthdaysActivity plannerBirthdaysActivity) {
    }

    @Override
    public void injectPlannerEditLabelsActivity(
        PlannerEditLabelsActivity plannerEditLabelsActivity) {
    }

    @Override
    public void injectPlannerEditLocationsActivity(
        PlannerEditLocationsActivity plannerEditLocationsActivity) {
    }

    /**
     * A new builder per call; passing this activity component lets each fragment component forward
     * its factory request back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    // Collects the keys of all Hilt view models for the default view model factory.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Read from the module on each call rather than from a cache; a null fails at the next line
      // with the shared message.
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule);
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      // 42 is the expected size and matches the number of keys added below.
      SetBuilder<String> keys = SetBuilder.newSetBuilder(42);
      // Each KeyModule supplies the key for one view model, and a null key is rejected before it
      // enters the set, so the set never holds null.
      String dashboardResultsKey = DashboardResultsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(dashboardResultsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(dashboardResultsKey);
      String datePickerQuickSearchKey = DatePickerQuickSearchViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(datePickerQuickSearchKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(datePickerQuickSearchKey);
      String evaluationKey = EvaluationViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(evaluationKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(evaluationKey);
      String goalsKey = GoalsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(goalsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(goalsKey);
      String iconLibKey = IconLibViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(iconLibKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(iconLibKey);
      String miniDbKey = MiniDbViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(miniDbKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(miniDbKey);
      String parentContactKey = ParentContactViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(parentContactKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(parentContactKey);
      String plannedActivityEditKey = PlannedActivityEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedActivityEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedActivityEditKey);
      String plannedActivityKey = PlannedActivityViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedActivityKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedActivityKey);
      String plannedAssignmentEditKey = PlannedAssignmentEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedAssignmentEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedAssignmentEditKey);
      String plannedAssignmentKey = PlannedAssignmentViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedAssignmentKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedAssignmentKey);
      String plannedLessonEditKey = PlannedLessonEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonEditKey);
      String plannedLessonFreeDayEditKey = PlannedLessonFreeDayEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonFreeDayEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonFreeDayEditKey);
      String plannedLessonFreeDayKey = PlannedLessonFreeDayViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonFreeDayKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonFreeDayKey);
      String plannedLessonKey = PlannedLessonViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedLessonKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedLessonKey);
      String plannedPlaceholderEditKey = PlannedPlaceholderEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedPlaceholderEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedPlaceholderEditKey);
      String plannedPlaceholderKey = PlannedPlaceholderViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedPlaceholderKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedPlaceholderKey);
      String plannedRoutineEditKey = PlannedRoutineEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedRoutineEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedRoutineEditKey);
      String plannedRoutineKey = PlannedRoutineViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedRoutineKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedRoutineKey);
      String plannedSchoolActivityEditKey = PlannedSchoolActivityEditViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedSchoolActivityEditKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedSchoolActivityEditKey);
      String plannedSchoolActivityKey = PlannedSchoolActivityViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannedSchoolActivityKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannedSchoolActivityKey);
      String plannerBirthdayMessageKey = PlannerBirthdayMessageViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerBirthdayMessageKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerBirthdayMessageKey);
      String plannerBirthdaysKey = PlannerBirthdaysViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerBirthdaysKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerBirthdaysKey);
      String plannerEditLabelsKey = PlannerEditLabelsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditLabelsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditLabelsKey);
      String plannerEditLocationsKey = PlannerEditLocationsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditLocationsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditLocationsKey);
      String plannerEditMiniDbItemsKey = PlannerEditMiniDbItemsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditMiniDbItemsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditMiniDbItemsKey);
      String plannerEditWeblinkKey = PlannerEditWeblinkViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerEditWeblinkKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerEditWeblinkKey);
      String plannerKey = PlannerViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(plannerKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(plannerKey);
      String presenceScannerKey = PresenceScannerViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(presenceScannerKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(presenceScannerKey);
      String presenceKey = PresenceViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(presenceKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(presenceKey);
      // The keys are added in the same order as the ids of ViewModelCImpl's providers.
      String quickSearchKey = QuickSearchViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(quickSearchKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(quickSearchKey);
      String reportsKey = ReportsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reportsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reportsKey);
      String reservationAvailableItemsKey = ReservationAvailableItemsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationAvailableItemsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationAvailableItemsKey);
      String reservationDashboardKey = ReservationDashboardViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationDashboardKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationDashboardKey);
      String reservationMyKey = ReservationMyViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationMyKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationMyKey);
      String reservationNewKey = ReservationNewViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(reservationNewKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(reservationNewKey);
      String resultsListKey = ResultsListViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(resultsListKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(resultsListKey);
      String settingsKey = SettingsViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(settingsKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(settingsKey);
      String studentSupportKey = StudentSupportViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(studentSupportKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(studentSupportKey);
      String uploadMyDocKey = UploadMyDocViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(uploadMyDocKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(uploadMyDocKey);
      String userCardKey = UserCardViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(userCardKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(userCardKey);
      String weekKey = WeekViewModel_HiltModules.KeyModule.provide();
      Objects.requireNonNull(weekKey, "Cannot return null from a non-@Nullable @Provides method");
      keys.add(weekKey);
      // The finished set of 42 names, rebuilt on each call of this method.
      Set<String> keySet = keys.build();
      // A new builder per call; it still needs a SavedStateHandle before build.
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonC, activityRetainedCImpl);
      // Combines the Application, the key set and the builder. Everything passed here is made anew
      // on each call, including calls forwarded from FragmentCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelCBuilder);
    }

    /**
     * Assigns no fields on the activity.
     */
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

    /**
     * Assigns no fields on the activity.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }
  }

  // Builds a ViewModelCImpl under a given retained component; the SavedStateHandle has to be set
  // before build.
  public static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    /**
     * Root component passed to each ViewModelCImpl this builder makes.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Retained component passed to each ViewModelCImpl this builder makes.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) is called; build() checks it.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the handle and returns this builder for chaining.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once, so the later build check fails only when the setter was never
      // called.
      Objects.requireNonNull(handle);
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws IllegalStateException naming SavedStateHandle when the handle was never set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each build returns a new ViewModelCImpl with its own 42 providers.
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Builds a FragmentCImpl for a given fragment under one activity component.
  public static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Null until fragment(...) is called; build() checks it.
     */
    public Fragment fragment;

    public FragmentCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Rejects null at once, so the later build check fails only when the setter was never
      // called.
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException naming Fragment when no fragment was set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build returns a new FragmentCImpl tied to the same activity component.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds an ActivityCImpl for a given activity under one retained component.
  public static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called; build() checks it.
     */
    public Activity activity;

    public ActivityCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null at once, so the later build check fails only when the setter was never
      // called.
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException naming Activity when no activity was set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build returns a new ActivityCImpl under the same retained component.
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Fragment component. It writes shared singletons into a few fragment fields and forwards view
  // model factory requests to its activity component.
  public static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    /**
     * Root component, read for the cached DownloadUtils and reservation repository.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    /**
     * Kept so getHiltInternalFactoryFactory can forward to the activity.
     */
    public final ActivityCImpl activityCImpl;

    /**
     * Stores the root and activity components.
     */
    public FragmentCImpl(DaggerApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityCImpl = activityCImpl;
    }

    /**
     * The inject methods of this class that have empty bodies assign no fields on their fragment.
     */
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

    @Override
    public void injectPlannedActivityFragment(PlannedActivityFragment plannedActivityFragment) {
      // Writes the cached DownloadUtils into the fragment's field, so each such fragment holds the
      // one shared instance.
      plannedActivityFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedActivityEditFragment(
        PlannedActivityEditFragment plannedActivityEditFragment) {
    }

    @Override
    public void injectPlannedAssignmentFragment(
        PlannedAssignmentFragment plannedAssignmentFragment) {
      // Same shared DownloadUtils as the other planner detail fragments.
      plannedAssignmentFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedAssignmentEditFragment(
        PlannedAssignmentEditFragment plannedAssignmentEditFragment) {
    }

    @Override
    public void injectPlannedLessonFragment(PlannedLessonFragment plannedLessonFragment) {
      // Same shared DownloadUtils as the other planner detail fragments.
      plannedLessonFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedLessonEditFragment(
        PlannedLessonEditFragment plannedLessonEditFragment) {
    }

    @Override
    public void injectPlannedLessonFreeDayFragment(
        PlannedLessonFreeDayFragment plannedLessonFreeDayFragment) {
      // Same shared DownloadUtils as the other planner detail fragments.
      plannedLessonFreeDayFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedLessonFreeDayEditFragment(
        PlannedLessonFreeDayEditFragment plannedLessonFreeDayEditFragment) {
    }

    @Override
    public void injectPlannedRoutineFragment(PlannedRoutineFragment plannedRoutineFragment) {
      // Same shared DownloadUtils as the other planner detail fragments.
      plannedRoutineFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectPlannedRoutineEditFragment(
        PlannedRoutineEditFragment plannedRoutineEditFragment) {
    }

    @Override
    public void injectPlannedSchoolActivityFragment(
        PlannedSchoolActivityFragment plannedSchoolActivityFragment) {
      // Same shared DownloadUtils as the other planner detail fragments.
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

    @Override
    public void injectReportsFragment(ReportsFragment reportsFragment) {
      // Same DownloadUtils object the planner detail fragments receive.
      reportsFragment.downloadUtils = singletonC.provideDownloadUtils$Garvevel_releaseProvider.get();
    }

    @Override
    public void injectReservationDashboardFragment(
        ReservationDashboardFragment reservationDashboardFragment) {
    }

    @Override
    public void injectReservationMainFragment(ReservationMainFragment reservationMainFragment) {
      // Assigns the reservation repository of id 61, the same object the reservation view models
      // use, not a new one.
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

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A fragment gets a factory built from the same Application and key set as its activity,
      // though made anew on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  // Takes no inputs; each build returns a new ActivityRetainedCImpl with its own lifecycle.
  public static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    /**
     * Root component passed to each retained component this builder makes.
     */
    public final DaggerApplication_HiltComponents_SingletonC singletonC;

    public ActivityRetainedCBuilder(DaggerApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Nothing has to be set first, so build cannot fail on a missing input.
     */
    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Collects the two modules before the root component is created.
  public static final class Builder {
    /**
     * Required; build throws when it was never set.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Optional; build makes a default when it was never set.
     */
    public NetworkRetrofitServicesModule networkRetrofitServicesModule;

    /**
     * Private: callers go through the static builder() method.
     */
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once for a null module, so build never
      // receives an explicit null.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder networkRetrofitServicesModule(NetworkRetrofitServicesModule networkRetrofitServicesModule) {
      // Same null check; leaving this setter uncalled is allowed, unlike a null argument.
      this.networkRetrofitServicesModule = Preconditions.checkNotNull(networkRetrofitServicesModule);
      return this;
    }

    public Application_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set; unlike the
      // network module, no default is made for it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The network module may be left out; for example
      // builder().applicationContextModule(m).build() ends up with a new
      // NetworkRetrofitServicesModule.
      if (networkRetrofitServicesModule == null) {
        this.networkRetrofitServicesModule = new NetworkRetrofitServicesModule();
      }
      // Each build makes a new root component, with its own set of providers and cached instances.
      return new DaggerApplication_HiltComponents_SingletonC(applicationContextModule, networkRetrofitServicesModule);
    }
  }
}
