/*
 * Lets Hilt inject UploadMyDocActivity. The constructor registers a listener that runs the first
 * time a context becomes available. That listener asks the lazily built component manager for the
 * activity component and casts it to UploadMyDocActivity_GeneratedInjector to fill the activity's
 * fields. The same activity also backs the default ViewModel factory, so view models it creates
 * can receive injected dependencies.
 */
package be.garvevel.mobile.modules.upload;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UploadMyDocActivity extends BaseNavigationActivity implements GeneratedComponentManager {
    /**
     * Created on the first call to generatedComponent. It is volatile so that the double-checked
     * lock below publishes a fully built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so any repeat of the context-available callback returns early instead
     * of injecting twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The check outside the lock keeps later calls cheap. The check inside it stops two racing
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_UploadMyDocActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UploadMyDocActivity activity = Hilt_UploadMyDocActivity.this;
                if (activity.injected) {
                    return;
                }
                activity.injected = true;
                ((UploadMyDocActivity_GeneratedInjector) activity.generatedComponent()).injectUploadMyDocActivity((UploadMyDocActivity) activity);
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can build view models that declare injected
        // dependencies, and falls back to the wrapped factory otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
