/*
 * Injects dependencies into the planned school activity screen through Dagger Hilt and lets Hilt
 * build its ViewModels. The constructor registers a listener that runs once a context exists. That
 * listener calls generatedComponent, which lazily creates one ActivityComponentManager, then casts
 * the component to the injector interface and injects the activity.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedSchoolActivityActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedSchoolActivityActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Setting the flag before injecting makes later context callbacks skip this block,
                // so members are injected at most once per instance.
                if (!injected) {
                    injected = true;
                    ((PlannedSchoolActivityActivity_GeneratedInjector) generatedComponent()).injectPlannedSchoolActivityActivity((PlannedSchoolActivityActivity) Hilt_PlannedSchoolActivityActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
