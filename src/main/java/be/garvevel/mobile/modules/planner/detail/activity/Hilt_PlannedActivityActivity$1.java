/*
 * Listener that runs the one-time member injection for Hilt_PlannedActivityActivity. The activity
 * registers it in its constructor, and it reads and sets that activity's injected flag.
 */
package be.garvevel.mobile.modules.planner.detail.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_PlannedActivityActivity$1 implements OnContextAvailableListener {
    public final Hilt_PlannedActivityActivity activity;

    public Hilt_PlannedActivityActivity$1(Hilt_PlannedActivityActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, as soon as a context is available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the injector runs, so a repeated context callback never
            // injects the activity twice.
            activity.injected = true;
            ((PlannedActivityActivity_GeneratedInjector) activity.generatedComponent()).injectPlannedActivityActivity((PlannedActivityActivity) activity);
        }
    }
}
