/*
 * Connects an activity base class to Hilt dependency injection. The constructor registers a
 * listener, and the first context-available event fetches the activity component and passes the
 * concrete PlannerEditLocationsActivity to its injector. The component manager is built lazily and
 * at most once. The default view model factory is wrapped so that view models can be provided by
 * Hilt.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannerEditLocationsActivity extends BaseNavigationActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannerEditLocationsActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlannerEditLocationsActivity hilt_PlannerEditLocationsActivity = Hilt_PlannerEditLocationsActivity.this;
                // Later context events return here, so the injector runs only once per activity
                // instance.
                if (hilt_PlannerEditLocationsActivity.injected) {
                    return;
                }
                hilt_PlannerEditLocationsActivity.injected = true;
                ((PlannerEditLocationsActivity_GeneratedInjector) Hilt_PlannerEditLocationsActivity.this.generatedComponent()).injectPlannerEditLocationsActivity((PlannerEditLocationsActivity) Hilt_PlannerEditLocationsActivity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read plus the repeated null check under the lock
        // ensure that only one manager is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory becomes the delegate of the Hilt factory rather than being
        // dropped.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
