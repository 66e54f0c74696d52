/*
 * Base activity that wires Hilt dependency injection into a PlannedRoutineEditActivity. The
 * constructor adds a context-available listener that casts the activity component from
 * generatedComponent to the edit injector. The listener then injects the activity once, tracked by
 * the injected flag. The component manager is created on first use and reused by later calls. The
 * default ViewModel factory is wrapped so Hilt-provided view models resolve.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedRoutineEditActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedRoutineEditActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                // Checking and setting the flag first keeps a repeated callback from injecting the
                // fields twice.
                if (!Hilt_PlannedRoutineEditActivity.this.injected) {
                    Hilt_PlannedRoutineEditActivity.this.injected = true;
                    ((PlannedRoutineEditActivity_GeneratedInjector) generatedComponent()).injectPlannedRoutineEditActivity((PlannedRoutineEditActivity) Hilt_PlannedRoutineEditActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with a locked second null check makes sure concurrent first calls end
        // up sharing a single ActivityComponentManager.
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
