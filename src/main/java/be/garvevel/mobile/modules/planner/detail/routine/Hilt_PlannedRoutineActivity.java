/*
 * Base activity that wires Hilt dependency injection into a PlannedRoutineActivity. The
 * constructor registers a listener that fires once the activity's context is available. The
 * listener fetches the activity component through generatedComponent and passes the activity to
 * its injector, guarded by the injected flag. The component manager is created lazily and shared
 * by every call. The default ViewModel factory is wrapped so Hilt view models can be resolved.
 */
package be.garvevel.mobile.modules.planner.detail.routine;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedRoutineActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedRoutineActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                // The flag limits injection to a single call, even if the listener fires again.
                if (!Hilt_PlannedRoutineActivity.this.injected) {
                    Hilt_PlannedRoutineActivity.this.injected = true;
                    ((PlannedRoutineActivity_GeneratedInjector) generatedComponent()).injectPlannedRoutineActivity((PlannedRoutineActivity) Hilt_PlannedRoutineActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second null check under the lock stops two threads from each creating one.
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
