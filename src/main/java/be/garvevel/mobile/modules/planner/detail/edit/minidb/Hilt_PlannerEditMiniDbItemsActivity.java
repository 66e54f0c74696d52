/*
 * Gives the activity a Hilt dependency-injection component. The constructor registers a listener
 * that injects the activity once a context is available. generatedComponent builds one shared
 * component manager on first use, and the view-model factory is wrapped so injected view models
 * can be created.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannerEditMiniDbItemsActivity extends BaseNavigationActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager;
     * it is set once and then reused.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannerEditMiniDbItemsActivity() {
        addOnContextAvailableListener(new PlannerEditMiniDbItemsActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
