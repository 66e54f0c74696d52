/*
 * Wires Hilt dependency injection into the icon library activity. A listener registered in the
 * constructor injects the activity once its context becomes available, using a component built on
 * first request by generatedComponent. The default ViewModel factory is wrapped so Hilt can supply
 * ViewModels. The injection cast means this code only runs without a ClassCastException on an
 * IconLibActivity instance.
 */
package be.garvevel.mobile.modules.iconlib;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IconLibActivity extends BaseNavigationActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_IconLibActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_IconLibActivity activity = Hilt_IconLibActivity.this;
                // The flag limits injection to one run even if the context becomes available
                // again.
                if (!activity.injected) {
                    activity.injected = true;
                    ((IconLibActivity_GeneratedInjector) activity.generatedComponent()).injectIconLibActivity((IconLibActivity) activity);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second null check, inside the lock, stops two threads from each creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
