/*
 * Maps app-wide service interfaces to their concrete classes for Dagger. These cover preferences,
 * user, session, logging, language, deep links, notifications, images, schedulers and several use
 * cases. Dagger reads each abstract @Binds method at compile time and never calls it. Whenever a
 * component needs the return type, Dagger supplies an instance of the parameter type instead. Each
 * implementation class must itself be injectable by Dagger, and its own scope annotation, if any,
 * decides whether one instance is shared.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.LanguageManager;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.domain.usecase.GetOneTimePasswordUrlUseCase;
import be.garvevel.mobile.domain.usecase.GetOneTimePasswordUrlUseCaseImpl;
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
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCaseImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.notifications.NotificationHandler;
import be.garvevel.mobile.notifications.NotificationHandlerImpl;
import be.garvevel.mobile.rx.AppSchedulerProvider;
import be.garvevel.mobile.services.LoginUseCaseImpl;
import be.garvevel.mobile.services.interfaces.LoginUseCase;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppModuleBindings {

    @Binds
    public abstract PreferencesManager bindsPreferencesManager(PreferencesManagerImpl pm);

    @Binds
    public abstract UserManager bindsUserManager(UserManagerImpl userManager);

    /**
     * Code asking for Analytics gets AnalyticsFirebase; switching to another class only means
     * changing this parameter type, as long as that class implements Analytics and is injectable.
     */
    @Binds
    public abstract Analytics bindsAnalytics(AnalyticsFirebase analytics);

    @Binds
    public abstract CrashLogger bindsCrashLogger(CrashLoggerImpl crashLogger);

    @Binds
    public abstract LanguageManager bindsLanguageManager(LanguageManagerImpl languageManager);

    @Binds
    public abstract SessionManager bindsSessionManager(SessionManagerImpl sessionManager);

    @Binds
    public abstract DeepLinkManager bindsDeepLinkManager(DeepLinkManagerImpl deepLinkManager);

    @Binds
    public abstract NotificationHandler bindsNotificationHandler(NotificationHandlerImpl notificationHandler);

    @Binds
    public abstract ImageDownloader bindsImageDownloader(GlideImageDownloader imageDownloader);

    @Binds
    public abstract SchedulerProvider bindsSchedulerProvider(AppSchedulerProvider schedulerProvider);

    @Binds
    public abstract LoginUseCase bindsLoginUseCase(LoginUseCaseImpl loginInteractor);

    @Binds
    public abstract SharedPreferencesManager bindsSharedPreferencesManager(SharedPreferencesManagerImpl sharedPreferencesManager);

    @Binds
    public abstract SaveGradesUseCase bindsSaveGradesInteractor(SaveGradesUseCaseImpl saveGradesUseCase);

    @Binds
    public abstract GetOneTimePasswordUrlUseCase bindGetOneTimePasswordUrlUseCase(GetOneTimePasswordUrlUseCaseImpl saveGradesUseCase);

}
