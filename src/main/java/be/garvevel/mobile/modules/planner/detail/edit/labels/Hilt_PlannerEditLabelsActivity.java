/*
 * Hooks Hilt dependency injection into an activity base class. The constructor registers a
 * listener that, on the first context-available event, fetches the activity component and hands
 * the concrete PlannerEditLabelsActivity to its injector. The component manager is created lazily,
 * at most once per instance. The default view model factory is wrapped so that Hilt can supply
 * view models.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannerEditLabelsActivity extends BaseNavigationActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannerEditLabelsActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PlannerEditLabelsActivity hilt_PlannerEditLabelsActivity = Hilt_PlannerEditLabelsActivity.this;
                // The injected flag turns repeated context events into no-ops, so members are
                // injected only once per instance.
                if (hilt_PlannerEditLabelsActivity.injected) {
                    return;
                }
                hilt_PlannerEditLabelsActivity.injected = true;
                ((PlannerEditLabelsActivity_GeneratedInjector) Hilt_PlannerEditLabelsActivity.this.generatedComponent()).injectPlannerEditLabelsActivity((PlannerEditLabelsActivity) Hilt_PlannerEditLabelsActivity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second null check under the lock keep
        // concurrent callers from building separate managers.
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
        // The inherited factory is passed in as the delegate rather than being discarded.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
