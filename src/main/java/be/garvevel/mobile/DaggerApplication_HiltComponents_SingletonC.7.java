package be.garvevel.mobile;
import androidx.lifecycle.SavedStateHandle;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.LanguageManager;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.domain.usecase.GetOneTimePasswordUrlUseCaseImpl;
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository;
import be.garvevel.mobile.feature.studentsupport.ui.StudentSupportViewModel;
import be.garvevel.mobile.logging.AnalyticsFirebase;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.managers.LanguageManagerImpl;
import be.garvevel.mobile.managers.UserManagerImpl;
import be.garvevel.mobile.modules.goal.GoalRepository;
import be.garvevel.mobile.modules.goal.GoalRepositoryImpl;
import be.garvevel.mobile.modules.iconlib.IconLibViewModel;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepository;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepositoryImpl;
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepositoryImpl;
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel;
import be.garvevel.mobile.modules.planner.PlannerViewModel;
import be.garvevel.mobile.modules.planner.SettingsViewModel;
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel;
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.planner.data.PlannerRepositoryImpl;
import be.garvevel.mobile.modules.planner.data.usecase.PlannedElementAddAttachmentsUseCase;
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel;
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel;
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel;
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel;
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel;
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel;
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel;
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel;
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel;
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel;
import be.garvevel.mobile.modules.presence.data.PresenceRepositoryImpl;
import be.garvevel.mobile.modules.presence.domain.PresenceRepository;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetClassesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetCodesUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFilterUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetPupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSavePupilsUseCase;
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSetFilterUseCase;
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel;
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel;
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepositoryImpl;
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel;
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel;
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel;
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel;
import be.garvevel.mobile.modules.reservation.data.ReservationRepository;
import be.garvevel.mobile.modules.reservation.data.ReservationRepositoryImpl;
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsViewModel;
import be.garvevel.mobile.modules.results.data.ResultsRepository;
import be.garvevel.mobile.modules.results.data.ResultsRepositoryImpl;
import be.garvevel.mobile.modules.results.domain.ResultsGetEvaluationUseCase;
import be.garvevel.mobile.modules.results.evaluation.EvaluationViewModel;
import be.garvevel.mobile.modules.results.reports.ReportsViewModel;
import be.garvevel.mobile.modules.results.results.ResultsListViewModel;
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel;
import be.garvevel.mobile.modules.usercard.UserCardViewModel;
import be.garvevel.mobile.network.AccountRepositoryImpl;
import be.garvevel.mobile.network.SessionManagerImpl;
import be.garvevel.mobile.network.SharedPreferencesManagerImpl;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.repositories.UploadRepository;
import be.garvevel.mobile.network.repositories.UserCardRepository;
import be.garvevel.mobile.network.repositories.impl.UploadRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl;
import be.garvevel.mobile.rx.AppSchedulerProvider;
import be.garvevel.mobile.services.IntrolutionRepositoryImpl;
import be.garvevel.mobile.services.MessagesRepositoryImpl;
import be.garvevel.mobile.services.interfaces.MessagesRepository;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Root holder of the app-wide providers. View model construction pulls shared dependencies from
 * these fields through the nested view model component.
 */
public final class DaggerApplication_HiltComponents_SingletonC extends Application_HiltComponents$SingletonC {
	/**
	 * Self-reference, so code can name this component through a field the same way nested
	 * components do.
	 */
	public final DaggerApplication_HiltComponents_SingletonC singletonC = this;

	/**
	 * The singleton provider fields are public and not final, so they are filled in after
	 * construction. Calling get() on any of them before they are assigned throws
	 * NullPointerException. Every case below that reads one depends on that order.
	 */
	public Provider<Gson> provideGson$Garvevel_releaseProvider;

	public Provider<UserManagerImpl> userManagerImplProvider;

	public Provider<SharedPreferencesManagerImpl> sharedPreferencesManagerImplProvider;

	public Provider<SessionManagerImpl> sessionManagerImplProvider;

	public Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

	public Provider<AppSchedulerProvider> appSchedulerProvider;

	public Provider<AnalyticsFirebase> analyticsFirebaseProvider;

	public Provider<MessagesRepositoryImpl> messagesRepositoryImplProvider;

	public Provider<LanguageManagerImpl> languageManagerImplProvider;

	public Provider<IntrolutionRepositoryImpl> introlutionRepositoryImplProvider;

	public Provider<ParentContactRepositoryImpl> parentContactRepositoryImplProvider;

	public Provider<ReservationRepositoryImpl> reservationRepositoryImplProvider;

	public Provider<ResultsRepositoryImpl> resultsRepositoryImplProvider;

	public Provider<QuickSearchRepositoryImpl> quickSearchRepositoryImplProvider;

	public Provider<GoalRepositoryImpl> goalRepositoryImplProvider;

	public Provider<PlannerRepositoryImpl> plannerRepositoryImplProvider;

	public Provider<IconLibRepositoryImpl> iconLibRepositoryImplProvider;

	public Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

	public Provider<UserCardRepositoryImpl> userCardRepositoryImplProvider;

	public Provider<PresenceRepositoryImpl> presenceRepositoryImplProvider;

	public Provider<StudentSupportRepository> studentSupportRepositoryProvider;

	public static final class ViewModelCImpl extends Application_HiltComponents$ViewModelC {
		/**
		 * Self-reference, mirroring the one on the singleton component, so providers can hold this
		 * component as a field.
		 */
		public final ViewModelCImpl viewModelCImpl = this;

		/**
		 * Back-reference to the owning singleton component. Every repository, manager and
		 * scheduler below is read through it, so view models in this component see the same
		 * providers as the rest of the app.
		 */
		public final DaggerApplication_HiltComponents_SingletonC singletonC;

		/**
		 * One handle per view model component. Every case that takes savedStateHandle passes this
		 * same object, so view models built from one ViewModelCImpl share their saved state.
		 */
		public final SavedStateHandle savedStateHandle;

		/**
		 * A single provider type that switches on id instead of one class per view model. It keeps
		 * both component references so it can reach singleton bindings and the per-component saved
		 * state.
		 */
		public static final class SwitchingProvider<T> implements Provider<T> {
			public final DaggerApplication_HiltComponents_SingletonC singletonC;

			public final ViewModelCImpl viewModelCImpl;

			/**
			 * Selects which view model get() builds. It is fixed for the life of the provider.
			 */
			public final int id;

			// Builds the view model that belongs to this provider's id.
			@Override
			@SuppressWarnings("unchecked")
			public T get() {
				// Dispatch on the fixed id, so one provider class can stand in for every view
				// model type here. Each id must keep mapping to the same view model class.
				// Renumbering a case without updating whoever chose that id would silently hand
				// back the wrong type.
				switch (id) {
					case 0:
					// Every call builds a new view model instance. Only the dependencies fetched
					// through the singleton providers may be shared, depending on how those
					// providers are bound.
					return (T) new DashboardResultsViewModel(singletonC.resultsRepositoryImplProvider.get());
					case 1:
					return (T) new DatePickerQuickSearchViewModel(singletonC.quickSearchRepositoryImplProvider.get());
					case 2:
					// The use case is created fresh for each view model and is not kept here. It
					// combines the results repository and the goal repository.
					return (T) new EvaluationViewModel(new ResultsGetEvaluationUseCase(singletonC.resultsRepositoryImplProvider.get(), singletonC.goalRepositoryImplProvider.get()));
					case 3:
					return (T) new GoalsViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 4:
					return (T) new IconLibViewModel(singletonC.iconLibRepositoryImplProvider.get(), singletonC.languageManagerImplProvider.get(), singletonC.userManagerImplProvider.get());
					case 5:
					return (T) new MiniDbViewModel(singletonC.plannerRepositoryImplProvider.get());
					case 6:
					return (T) new ParentContactViewModel(singletonC.parentContactRepositoryImplProvider.get(), singletonC.introlutionRepositoryImplProvider.get(), singletonC.sharedPreferencesManagerImplProvider.get());
					case 7:
					// The edit view models for activity, assignment, lesson, free day, routine and
					// school activity all take the same extra argument from the component, in last
					// position. The placeholder edit view model at case 15 is the exception and
					// does not take it.
					return (T) new PlannedActivityEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 8:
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
					return (T) new PlannedPlaceholderEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get());
					case 16:
					return (T) new PlannedPlaceholderViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get());
					case 17:
					return (T) new PlannedRoutineEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 18:
					return (T) new PlannedRoutineViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 19:
					// This is the only view model here that receives the Gson instance. It sits
					// before the trailing component argument, so the constructor order has to
					// match.
					return (T) new PlannedSchoolActivityEditViewModel(viewModelCImpl.savedStateHandle, singletonC.sessionManagerImplProvider.get(), singletonC.plannerRepositoryImplProvider.get(), singletonC.provideGson$Garvevel_releaseProvider.get(), ViewModelCImpl._access$3300(viewModelCImpl));
					case 20:
					return (T) new PlannedSchoolActivityViewModel(viewModelCImpl.savedStateHandle, singletonC.plannerRepositoryImplProvider.get(), singletonC.sessionManagerImplProvider.get());
					case 21:
					// This is the only view model here given the scheduler provider, alongside the
					// planner and messages repositories.
					return (T) new PlannerBirthdayMessageViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.messagesRepositoryImplProvider.get(), singletonC.appSchedulerProvider.get());
					case 22:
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
					// Uses both the user card repository and the presence repository, plus
					// analytics. Case 40 uses only the user card repository.
					return (T) new PresenceScannerViewModel(singletonC.userCardRepositoryImplProvider.get(), singletonC.presenceRepositoryImplProvider.get(), singletonC.analyticsFirebaseProvider.get());
					case 29:
					// Seven use cases are built per view model, each from its own call to the
					// presence repository provider. They share one repository only if that
					// provider returns the same instance on every call. Argument order must match
					// the constructor: classes, pupils, get filter, set filter, free days, codes,
					// save, then the session manager.
					return (T) new PresenceViewModel(new PresenceGetClassesUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetPupilsUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetFilterUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceSetFilterUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetFreeDaysUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceGetCodesUseCase(singletonC.presenceRepositoryImplProvider.get()), new PresenceSavePupilsUseCase(singletonC.presenceRepositoryImplProvider.get()), singletonC.sessionManagerImplProvider.get());
					case 30:
					return (T) new QuickSearchViewModel(singletonC.quickSearchRepositoryImplProvider.get());
					case 31:
					return (T) new ReportsViewModel(singletonC.resultsRepositoryImplProvider.get(), singletonC.userManagerImplProvider.get());
					case 32:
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
					return (T) new SettingsViewModel(singletonC.plannerRepositoryImplProvider.get(), singletonC.analyticsFirebaseProvider.get());
					case 38:
					// Pairs the student support repository with a use case that is constructed
					// here from the account repository. A new use case is made each time this view
					// model is created.
					return (T) new StudentSupportViewModel(singletonC.studentSupportRepositoryProvider.get(), new GetOneTimePasswordUrlUseCaseImpl(singletonC.accountRepositoryImplProvider.get()));
					case 39:
					return (T) new UploadMyDocViewModel(singletonC.uploadRepositoryImplProvider.get());
					case 40:
					return (T) new UserCardViewModel(singletonC.userCardRepositoryImplProvider.get());
					case 41:
					return (T) new WeekViewModel(singletonC.plannerRepositoryImplProvider.get());
					default:
					// An id outside 0..41 fails here with an AssertionError carrying that id,
					// rather than returning null. Adding a view model means adding a case before
					// this default.
					throw new AssertionError(id);
				}
			}
		}
	}
}
