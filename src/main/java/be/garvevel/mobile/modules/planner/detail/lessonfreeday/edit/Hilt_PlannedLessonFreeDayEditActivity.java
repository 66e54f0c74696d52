/*
 * Injects a PlannedLessonFreeDayEditActivity through its Hilt activity component once its context
 * first becomes available. It also hands view-model creation to Hilt's factory. The component
 * manager is created lazily by generatedComponent, and the injection callback obtains its
 * component through the same call. The injected flag keeps injection to a single run per instance.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BaseColoredStatusActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannedLessonFreeDayEditActivity extends BaseColoredStatusActivity implements GeneratedComponentManager {

    /**
     * Null until the first generatedComponent call; volatile so the lock-free read is safe to
     * trust once it is non-null.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards against a repeated context-available callback injecting a second time.
     */
    public boolean injected = false;

    public Hilt_PlannedLessonFreeDayEditActivity() {
        // Added in the constructor so injection happens as soon as a context exists, with no
        // action needed from the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    // Cast only succeeds when the component built by the manager implements the
                    // edit-activity injector interface.
                    PlannedLessonFreeDayEditActivity_GeneratedInjector injector = (PlannedLessonFreeDayEditActivity_GeneratedInjector) generatedComponent();
                    injector.injectPlannedLessonFreeDayEditActivity((PlannedLessonFreeDayEditActivity) Hilt_PlannedLessonFreeDayEditActivity.this);
                }
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory for this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check for the common case; the second check inside the lock prevents two
        // managers when threads race.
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
