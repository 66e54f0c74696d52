/*
 * Base for ReservationNewActivity that connects it to dependency injection. The constructor
 * registers a listener that injects the activity once its context is available. generatedComponent
 * lazily creates and caches a single ActivityComponentManager for that injection. The default
 * ViewModel factory is wrapped so ViewModels can be supplied through the component.
 */
package be.garvevel.mobile.modules.reservation;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ReservationNewActivity extends BaseNavigationActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Written by the context listener before it injects; true means injection has already
     * happened.
     */
    public boolean injected = false;

    public Hilt_ReservationNewActivity() {
        super();
        addOnContextAvailableListener(new Hilt_ReservationNewActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure that concurrent first
        // callers create just one manager.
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
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
