/*
 * Listener that runs the one-time member injection for Hilt_PlannedActivityEditActivity. The
 * activity registers it in its constructor, and it reads and sets that activity's injected flag.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_PlannedActivityEditActivity$1 implements OnContextAvailableListener {
    public final Hilt_PlannedActivityEditActivity activity;

    public Hilt_PlannedActivityEditActivity$1(Hilt_PlannedActivityEditActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, as soon as a context is available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the injector runs, so a repeated context callback never
            // injects the edit activity a second time.
            activity.injected = true;
            ((PlannedActivityEditActivity_GeneratedInjector) activity.generatedComponent()).injectPlannedActivityEditActivity((PlannedActivityEditActivity) activity);
        }
    }
}
