/*
 * Gives EvaluationActivity a lazily built Hilt activity component and injects its dependencies
 * once, as soon as the first context becomes available. generatedComponent creates the
 * ActivityComponentManager on first use. The constructor's listener casts that component to the
 * generated injector interface and injects this instance. ViewModels are created through a factory
 * that Hilt wraps around the inherited one.
 */
package be.garvevel.mobile.modules.results.evaluation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EvaluationActivity extends BaseColoredStatusActivity
        implements GeneratedComponentManager<Object> {
    public final Object componentManagerLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    /**
     * Lazily creates the component manager and returns its Hilt component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // null check inside the lock stops two threads from each creating a manager.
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
        // The inherited factory is passed to Hilt's activity factory, which then serves ViewModel
        // requests for this activity.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public Hilt_EvaluationActivity() {
        super();
        // Injects once, as soon as a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag keeps the injection to a single run even if the listener fires again.
                // The cast on the next line requires that the runtime instance is an
                // EvaluationActivity.
                if (!injected) {
                    injected = true;
                    ((EvaluationActivity_GeneratedInjector) generatedComponent()).injectEvaluationActivity((EvaluationActivity) Hilt_EvaluationActivity.this);
                }
            }
        });
    }
}
