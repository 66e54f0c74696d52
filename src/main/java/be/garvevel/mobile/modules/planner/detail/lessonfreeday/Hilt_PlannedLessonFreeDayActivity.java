/*
 * Injects a PlannedLessonFreeDayActivity through its Hilt activity component the first time the
 * activity's context becomes available. It also routes default view-model creation through Hilt's
 * factory. The component manager is built lazily on the first generatedComponent call and then
 * shared by injection and any later caller. The injected flag limits injection to one run per
 * instance.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

// ============================================================
// Hilt Activity
// ============================================================

public abstract class Hilt_PlannedLessonFreeDayActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {

    /**
     * Assigned at most once, inside generatedComponent; volatile so a thread taking the unlocked
     * null check sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a second context-available callback on the same instance does
     * nothing.
     */
    public boolean injected = false;

    public Hilt_PlannedLessonFreeDayActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // exists and fires as soon as it does.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    // The component is cast to the injector interface, so this succeeds only when
                    // the component object implements it.
                    PlannedLessonFreeDayActivity_GeneratedInjector injector = (PlannedLessonFreeDayActivity_GeneratedInjector) generatedComponent();
                    injector.injectPlannedLessonFreeDayActivity((PlannedLessonFreeDayActivity) Hilt_PlannedLessonFreeDayActivity.this);
                }
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, and Hilt returns the factory used for this
        // activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
