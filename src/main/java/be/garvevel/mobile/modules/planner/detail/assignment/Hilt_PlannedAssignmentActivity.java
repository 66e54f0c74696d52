/*
 * Gives the assignment activity Hilt injection. The constructor registers a listener that, on
 * first context, injects the concrete PlannedAssignmentActivity from a lazily built component.
 * View models come from a Hilt-aware factory.
 */
package be.garvevel.mobile.modules.planner.detail.assignment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedAssignmentActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    /**
     * Built on the first generatedComponent call. Volatile, so the unlocked null check sees a
     * manager fully set by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here can use Hilt bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_PlannedAssignmentActivity() {
        this.injected = false;
        // Inject once, as soon as a context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlannedAssignmentActivity activity = Hilt_PlannedAssignmentActivity.this;
                // Keeps injection to one run if the listener fires again. The cast needs this
                // instance to be a PlannedAssignmentActivity.
                if (!activity.injected) {
                    activity.injected = true;
                    ((PlannedAssignmentActivity_GeneratedInjector) activity.generatedComponent()).injectPlannedAssignmentActivity((PlannedAssignmentActivity) activity);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking takes the lock only while no manager exists, so only one
        // ActivityComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
