/*
 * Gives the assignment edit activity Hilt injection. Its constructor adds a listener that, when a
 * context first becomes available, injects the concrete PlannedAssignmentEditActivity from a
 * lazily created component. View models come from a Hilt-aware factory.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedAssignmentEditActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    /**
     * Set on the first generatedComponent call. Volatile, so the check outside the lock sees a
     * manager fully published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here can be built with Hilt bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_PlannedAssignmentEditActivity() {
        this.injected = false;
        // Inject once, as soon as a context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlannedAssignmentEditActivity activity = Hilt_PlannedAssignmentEditActivity.this;
                // Stops a second injection should the listener be notified again. The cast needs
                // this instance to be a PlannedAssignmentEditActivity.
                if (!activity.injected) {
                    activity.injected = true;
                    ((PlannedAssignmentEditActivity_GeneratedInjector) activity.generatedComponent()).injectPlannedAssignmentEditActivity((PlannedAssignmentEditActivity) activity);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the check is repeated inside it, so
        // only one ActivityComponentManager is ever built.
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
