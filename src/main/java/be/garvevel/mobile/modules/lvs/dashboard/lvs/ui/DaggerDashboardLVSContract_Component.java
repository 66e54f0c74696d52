/*
 * Produces the LVS dashboard presenter from an AppComponent supplied through a Builder. Callers
 * get a Builder from builder(), pass the AppComponent, then call build(); the outer constructor is
 * private, so the Builder is the shown way in. Each presenter() call fetches the LVS service and
 * the scheduler provider, null-checks both, and returns a new DashboardLVSPresenter.
 */
package be.garvevel.mobile.modules.lvs.dashboard.lvs.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.services.interfaces.ILvsService;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class DaggerDashboardLVSContract_Component implements DashboardLVSContract.Component {
    private final AppComponent appComponent;
    private final DaggerDashboardLVSContract_Component component;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DashboardLVSPresenter presenter() {
        ILvsService service = this.appComponent.lvsService();
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
        SchedulerProvider provider = this.appComponent.schedulerProvider();
        Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
        return new DashboardLVSPresenter(service, provider);
    }

    private DaggerDashboardLVSContract_Component(AppComponent appComponent) {
        // The component field refers back to this same instance.
        this.component = this;
        this.appComponent = appComponent;
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Rejecting null at the setter makes the failure point at the caller that passed null,
            // not at a later build().
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public DashboardLVSContract.Component build() {
            // Handles a Builder whose appComponent() was never called: build() throws here and
            // names AppComponent instead of creating a component with a null field.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerDashboardLVSContract_Component(this.appComponent);
        }

        private Builder() {
        }
    }
}
