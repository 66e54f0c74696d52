package be.garvevel.mobile.dagger.components;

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
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.notifications.NotificationHandler;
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

import com.google.gson.Gson;
import com.squareup.otto.Bus;

/*
 * Temporary bootstrap stand-in (see scripts/prepare.py) for
 * src/main/java/be/garvevel/mobile/dagger/components/AppComponent.java: the same interface less the
 * accessors whose types are not in the build yet; used only while the real one is out of the build.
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

    SMSCRepository smscRepository();

    NotificationHandler notificationHandler();

    PreferencesManager preferencesManager();

    NewsRepository newsRepository();

    AgendaRepository agendaRepository();

    MessagesRepository messagesRepository();

    AccountRepository accountRepository();

    MessageConceptsRepository messageConceptsRepository();

    ConferenceRepository conferenceRepository();

    SchedulerProvider schedulerProvider();

    /**
     * Also inherited from BaseComponent. Keep the signature identical or the override no longer
     * compiles against the parent declaration.
     */
    @Override
    ImageDownloader imageDownloader();

    Analytics analytics();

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

    CoursesRepository coursesRepository();

    /**
     * This one is written as DashboardLVSContract.Presenter because the import brings in the outer
     * contract type, not a flattened $Presenter name like the other imports.
     */
    IntrolutionRepository introlutionRepository();
    GradebookRepository gradebookRepository();

    LoginUseCase loginUseCase();

    SaveGradesUseCase saveGradesUseCase();

    LvsRepository lvsRepository();

    GradesRepository gradesRepository();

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
    /**
     * Two different contracts share the simple name ProjectGradesContract$Presenter. This one from
     * the grades package is fully qualified because the import refers to the gradebookphone one.
     */
    /**
     * Uses the imported gradebookphone ProjectGradesContract$Presenter. The distinct method name
     * keeps it apart from projectGradesPresenter, so renaming either one must keep the two names
     * different.
     */
    /**
     * The method name says list module, but the return type is the multilayout presenter. Callers
     * go by the name, so renaming it affects every call site.
     */

    // Parent Contact.
    ParentContactRepository parentContactRepository();


    // Helpdesk.

    // Gradebook.

    // Pupil presence overview.
    /**
     * MyCourses and Conference presenters sit under the presence heading but belong to the
     * myCourses module. The grouping here is by comment only and has no effect on how they are
     * provided.
     */
}
