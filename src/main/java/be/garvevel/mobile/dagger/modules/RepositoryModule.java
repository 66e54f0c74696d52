/*
 * Tells Dagger which concrete class to supply for each repository interface the app injects. Every
 * method is an abstract @Binds declaration, so no code runs here: at compile time Dagger reads
 * each signature and, wherever the return type is requested, hands out an instance of the
 * parameter type instead. The implementations therefore have to be constructible by Dagger
 * themselves, typically through an @Inject constructor, and whatever they depend on must be bound
 * somewhere in the same component. Callers depend only on the interfaces, so swapping an
 * implementation means changing one parameter type here.
 */
package be.garvevel.mobile.dagger.modules;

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
import be.garvevel.mobile.modules.results.data.ResultsRepository;
import be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl;
import be.garvevel.mobile.network.AccountRepositoryImpl;
import be.garvevel.mobile.network.DeviceRepositoryImpl;
import be.garvevel.mobile.network.OAuthRepositoryImpl;
import be.garvevel.mobile.network.SMSCRepositoryImpl;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.interfaces.DeviceRepository;
import be.garvevel.mobile.network.interfaces.OAuthRepository;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.repositories.LiveRepository;
import be.garvevel.mobile.network.repositories.UploadRepository;
import be.garvevel.mobile.network.repositories.UserCardRepository;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl;
import be.garvevel.mobile.services.AgendaRepositoryImpl;
import be.garvevel.mobile.services.CoursesRepositoryImpl;
import be.garvevel.mobile.services.GradebookRepositoryImpl;
import be.garvevel.mobile.services.GradesRepositoryImpl;
import be.garvevel.mobile.services.HomePageRepositoryImpl;
import be.garvevel.mobile.services.IntrolutionRepositoryImpl;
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
import be.garvevel.mobile.services.interfaces.HomePageRepository;
import be.garvevel.mobile.services.interfaces.IntrolutionRepository;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import be.garvevel.mobile.services.interfaces.NewsRepository;
import be.garvevel.mobile.services.interfaces.TeacherRepository;
import be.garvevel.mobile.services.interfaces.TimetableRepository;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RepositoryModule {
  /**
   * The compiler checks here that the parameter type is assignable to the return type. None of
   * these methods carries a scope annotation, so any scope on the implementation class decides
   * whether callers share one instance or each get a new one.
   */
  @Binds
  abstract public AccountRepository bindsAccountRepository(AccountRepositoryImpl accountRepositoryImpl);

  /**
   * Interfaces from the services.interfaces package pair with implementations of the same base
   * name in the services package, as for agenda, courses, timetable and the rest of that group.
   */
  @Binds
  abstract public AgendaRepository bindsAgendaRepository(AgendaRepositoryImpl agendaRepositoryImpl);

  @Binds
  abstract public CoursesRepository bindsCoursesRepository(CoursesRepositoryImpl coursesRepositoryImpl);

  /**
   * The network-level interfaces under network.interfaces (account, device, OAuth, SMSC) are
   * implemented by classes placed directly in the network package.
   */
  @Binds
  abstract public DeviceRepository bindsDeviceRepository(DeviceRepositoryImpl deviceRepositoryImpl);

  @Binds
  abstract public TimetableRepository bindsTimetableRepository(TimetableRepositoryImpl timetableRepositoryImpl);

  @Binds
  abstract public OAuthRepository bindsOAuthRepository(OAuthRepositoryImpl oAuthRepositoryImpl);

  @Binds
  abstract public MessagesRepository bindsMessagesRepository(MessagesRepositoryImpl MessagesRepositoryImpl);

  @Binds
  abstract public MessageConceptsRepository bindsMessageConceptsRepository(MessageConceptsRepositoryImpl messageConceptsRepositoryImpl);

  @Binds
  abstract public GradesRepository bindsGradesRepository(GradesRepositoryImpl gradesRepositoryImpl);

  @Binds
  abstract public GradebookRepository bindsGradebookRepository(GradebookRepositoryImpl gradebookRepositoryImpl);

  @Binds
  abstract public TeacherRepository bindsTeacherRepository(TeacherRepositoryImpl teacherRepositoryImpl);

  @Binds
  abstract public SMSCRepository bindsSMSCRepository(SMSCRepositoryImpl smscRepositoryImpl);

  /**
   * Feature repositories such as parent contact, icon library, planner, results, reservation and
   * quick search keep the interface and the implementation side by side in their own data package.
   */
  @Binds
  abstract public ParentContactRepository bindsParentContactRepository(ParentContactRepositoryImpl parentContactRepositoryImpl);

  @Binds
  abstract public LvsRepository bindsLvsRepository(LvsRepositoryImpl lvsRepositoryImpl);

  @Binds
  abstract public NewsRepository bindsNewsRepository(NewsRepositoryImpl newsRepositoryImpl);

  /**
   * The conference, user card, live and upload interfaces live in network.repositories, and their
   * implementations sit one level down in its impl subpackage.
   */
  @Binds
  abstract public ConferenceRepository bindsConferenceRepository(ConferenceRepositoryImpl conferenceRepositoryImpl);

  @Binds
  abstract public UserCardRepository bindsUserCardRepository(UserCardRepositoryImpl userCardRepositoryImpl);

  @Binds
  abstract public IconLibRepository bindsIconLibRepository(IconLibRepositoryImpl iconLibRepositoryImpl);

  @Binds
  abstract public GoalRepository bindsGoalRepository(GoalRepositoryImpl goalRepositoryImpl);

  @Binds
  abstract public HomePageRepository bindsHomePageRepository(HomePageRepositoryImpl homePageRepositoryImpl);

  @Binds
  abstract public LiveRepository bindsLiveRepository(LiveRepositoryImpl liveRepositoryImlp);

  @Binds
  abstract public PlannerRepository bindsPlannerRepository(PlannerRepositoryImpl plannerRepositoryImpl);

  @Binds
  abstract public IntrolutionRepository bindsIntrolutionRepository(IntrolutionRepositoryImpl introlutionRepositoryImpl);

  @Binds
  abstract public ResultsRepository bindsResultsRepository(ResultsRepositoryImpl resultsRepositoryImpl);

  @Binds
  abstract public ReservationRepository bindsReservationRepository(ReservationRepositoryImpl reservationRepositoryImpl);

  /**
   * Presence is the only binding whose interface sits in a domain package while its implementation
   * sits in data, so consumers can depend on the domain type alone.
   */
  @Binds
  abstract public PresenceRepository bindsPresenceRepository(PresenceRepositoryImpl presenceRepositoryImpl);

  @Binds
  abstract public QuickSearchRepository bindsQuickSearchRepository(QuickSearchRepositoryImpl quickSearchRepositoryImpl);

  /**
   * To add a repository, declare one more method in this shape. If a binding is removed while
   * something still injects its interface, the Dagger graph fails to compile with a missing
   * binding.
   */
  @Binds
  abstract public UploadRepository bindsUploadRepository(UploadRepositoryImpl uploadRepositoryImpl);
}
