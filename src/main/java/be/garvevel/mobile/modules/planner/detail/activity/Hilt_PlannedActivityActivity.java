/*
 * Base activity for PlannedActivityActivity that wires dependency injection in. Its constructor
 * registers a context listener that injects once, and generatedComponent lazily creates a single
 * ActivityComponentManager that later calls reuse. The listener casts that component to
 * PlannedActivityActivity_GeneratedInjector, so the component must implement it.
 */
package be.garvevel.mobile.modules.planner.detail.activity;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedActivityActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedActivityActivity() {
        addOnContextAvailableListener(new Hilt_PlannedActivityActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets this unlocked read see a fully built manager, and the second
        // check under the lock stops two threads from each creating one.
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
        // Wraps the default factory so ViewModels obtained through it can be supplied by the
        // injection framework.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
