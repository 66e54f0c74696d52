/*
 * Injects Hilt dependencies into the placeholder activity. The constructor registers a listener
 * that waits until the activity's context is available, then injects the subclass through a lazily
 * built activity component. That same component supplies the default ViewModel factory.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedPlaceholderActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock and read without the lock, so it is volatile; a
     * thread checking it outside the lock then sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedPlaceholderActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlannedPlaceholderActivity activity = Hilt_PlannedPlaceholderActivity.this;
                // The injected flag makes injection happen only once on this instance, even if the
                // context callback fires again.
                if (!activity.injected) {
                    activity.injected = true;
                    ((PlannedPlaceholderActivity_GeneratedInjector) activity.generatedComponent()).injectPlannedPlaceholderActivity((PlannedPlaceholderActivity) activity);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the second check inside the lock stops two racing threads from each building
        // a manager.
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
        // The superclass factory is passed in as the fallback, so Hilt wraps the standard factory
        // instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
