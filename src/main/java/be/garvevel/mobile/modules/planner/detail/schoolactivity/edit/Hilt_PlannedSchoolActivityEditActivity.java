/*
 * Sets up Dagger Hilt for the screen that edits a planned school activity, injecting it once a
 * context becomes available and routing ViewModel creation through Hilt. The constructor's
 * listener calls generatedComponent, which creates the ActivityComponentManager on first use. It
 * then casts the returned component to PlannedSchoolActivityEditActivity_GeneratedInjector to
 * inject the activity.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedSchoolActivityEditActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedSchoolActivityEditActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Because the flag is set before the injection call, a repeated context callback
                // never injects the activity a second time.
                if (!injected) {
                    injected = true;
                    ((PlannedSchoolActivityEditActivity_GeneratedInjector) generatedComponent()).injectPlannedSchoolActivityEditActivity((PlannedSchoolActivityEditActivity) Hilt_PlannedSchoolActivityEditActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check inside the lock ensure that only one manager
        // is ever created, even if threads race here.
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
