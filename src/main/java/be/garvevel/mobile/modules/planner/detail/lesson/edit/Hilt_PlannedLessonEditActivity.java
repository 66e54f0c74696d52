/*
 * Base class that connects the planned lesson edit activity to Hilt. Its constructor registers a
 * listener that injects the activity once its context exists. The injection uses
 * generatedComponent, which creates the activity component lazily on the first request. The
 * default view model factory is routed through Hilt's activity factory so view models can receive
 * injected dependencies.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedLessonEditActivity extends BaseColoredStatusActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a completely built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by the context listener immediately before injecting, so the activity is injected only
     * once.
     */
    public boolean injected = false;

    public Hilt_PlannedLessonEditActivity() {
        addOnContextAvailableListener(new Hilt_PlannedLessonEditActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once a manager exists; the inner check keeps competing
        // threads from each creating one.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
