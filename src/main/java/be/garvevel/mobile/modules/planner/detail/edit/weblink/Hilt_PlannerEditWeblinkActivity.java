/*
 * Sets up Hilt injection for the weblink edit activity. The constructor registers a listener that
 * runs once the activity has a context. The listener casts the lazily built activity component to
 * PlannerEditWeblinkActivity_GeneratedInjector and injects the concrete
 * PlannerEditWeblinkActivity. Each instance builds its component manager at most once, under
 * componentManagerLock, and view models are created through Hilt's factory.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannerEditWeblinkActivity extends BaseNavigationActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannerEditWeblinkActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                Hilt_PlannerEditWeblinkActivity activity = Hilt_PlannerEditWeblinkActivity.this;
                // The flag makes the listener inject only once, even if it fires again on a later
                // context.
                if (!activity.injected) {
                    activity.injected = true;
                    ((PlannerEditWeblinkActivity_GeneratedInjector) activity.generatedComponent()).injectPlannerEditWeblinkActivity((PlannerEditWeblinkActivity) activity);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each building one.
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
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models that Hilt knows are built by Hilt, and any
        // others fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
