/*
 * Supplies SettingsViewModel instances by combining a planner repository and an analytics
 * provider. Both are kept in final fields and queried on every get() call.
 */
package be.garvevel.mobile.modules.planner;

import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Provider {
    public final Provider<PlannerRepository> plannerRepositoryProvider;
    public final Provider<Analytics> analyticsProvider;

    public SettingsViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider, Provider<Analytics> analyticsProvider) {
        this.plannerRepositoryProvider = plannerRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Builds a new view model each time. Both providers are read at call time, so the values
     * passed are whatever they currently return.
     */
    @Override
    public Object get() {
        return new SettingsViewModel(plannerRepositoryProvider.get(), analyticsProvider.get());
    }
}
