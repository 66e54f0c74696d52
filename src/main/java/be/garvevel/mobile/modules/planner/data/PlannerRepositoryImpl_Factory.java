/*
 * Builds PlannerRepositoryImpl instances from six injected providers. create wraps the providers
 * in a factory, and get pulls one value from each provider and hands them to newInstance.
 * newInstance calls the constructor directly, so every get call produces a new repository object.
 */
package be.garvevel.mobile.modules.planner.data;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.modules.goal.GoalRepository;

import com.google.gson.Gson;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw javax.inject Provider type, while get narrows its return type to
 * PlannerRepositoryImpl.
 */
public final class PlannerRepositoryImpl_Factory implements Provider {
  /**
   * Providers are stored unresolved, so building the factory fetches no dependency; values are
   * fetched only when get runs.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<PlannerService> serviceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GoalRepository> goalRepositoryProvider;

  public PlannerRepositoryImpl_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PlannerService> serviceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider, Provider<GoalRepository> goalRepositoryProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.serviceProvider = serviceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.goalRepositoryProvider = goalRepositoryProvider;
  }

  public static PlannerRepositoryImpl_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PlannerService> serviceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider, Provider<GoalRepository> goalRepositoryProvider) {
    // Only forwards to the constructor and adds no caching.
    return new PlannerRepositoryImpl_Factory(applicationScopeProvider, sharedPreferencesManagerProvider, serviceProvider, sessionManagerProvider, gsonProvider, goalRepositoryProvider);
  }

  public static PlannerRepositoryImpl newInstance(CoroutineScope applicationScope,
      SharedPreferencesManager sharedPreferencesManager, PlannerService service,
      SessionManager sessionManager, Gson gson, GoalRepository goalRepository) {
    // The argument order must match the PlannerRepositoryImpl constructor: scope, preferences,
    // service, session, Gson, goal repository.
    return new PlannerRepositoryImpl(applicationScope, sharedPreferencesManager, service, sessionManager, gson, goalRepository);
  }

  @Override
  public PlannerRepositoryImpl get() {
    // Calls get on every provider on each invocation. Whether a dependency is fresh or shared
    // depends on how its provider was bound.
    return newInstance(applicationScopeProvider.get(), sharedPreferencesManagerProvider.get(), serviceProvider.get(), sessionManagerProvider.get(), gsonProvider.get(), goalRepositoryProvider.get());
  }
}
