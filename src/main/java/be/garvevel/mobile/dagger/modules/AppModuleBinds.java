/*
 * Maps each repository, manager and analytics interface to one implementation class, so code that
 * injects the interface receives that class. The @Binds methods are abstract and have no body;
 * Dagger builds each implementation itself, so every Impl class must be constructible by the
 * graph, for instance through an @Inject constructor.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.managers.DeepLinkManagerImpl;
import be.garvevel.mobile.managers.interfaces.DeepLinkManager;
import be.garvevel.mobile.modules.goal.GoalRepository;
import be.garvevel.mobile.modules.goal.GoalRepositoryImpl;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepository;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl;
import be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl;
import be.garvevel.mobile.modules.presence.domain.PresenceRepository;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl;
import be.garvevel.mobile.modules.reservation.data.ReservationRepository;
import be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl;
import be.garvevel.mobile.network.repositories.UploadRepository;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;

import dagger.Binds;

import javax.inject.Singleton;

@dagger.Module
public abstract class AppModuleBinds {

    @Singleton
    @Binds
    public abstract QuickSearchRepository bindsQuickSearchRepository(QuickSearchRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract PlannerRepository bindsPlannerRepository(PlannerRepositoryImpl repositoryImpl);

    @Singleton
    @Binds
    public abstract ParentContactRepository bindsParentContactRepository(ParentContactRepositoryImpl impl);

    @Singleton
    @Binds
    public abstract ReservationRepository bindsReservationRepository(ReservationRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract IconLibRepository bindsIconLibRepository(IconLibRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract UploadRepository bindsUploadRepository(UploadRepositoryImpl repository);

    /**
     * The interface comes from the presence domain package while the implementation comes from the
     * data package; this binding is what links the two.
     */
    @Singleton
    @Binds
    public abstract PresenceRepository bindsPresenceRepository(PresenceRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract DeepLinkManager bindsDeepLinkManager(DeepLinkManagerImpl manager);

    /**
     * Any request for Analytics receives the AnalyticsFirebase instance.
     */
    @Singleton
    @Binds
    public abstract Analytics bindsAnalytics(AnalyticsFirebase analyticsFirebase);

    @Singleton
    @Binds
    public abstract GoalRepository bindsGoalRepository(GoalRepositoryImpl repository);
}
