/*
 * Injects the activity the first time a context becomes available, which ComponentActivity reports
 * before onCreate. The shared injected flag stops a second injection if the listener fires again,
 * and the casts need the activity to be a PlannerEditMiniDbItemsActivity.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PlannerEditMiniDbItemsActivityContextListener implements OnContextAvailableListener {
    public final Hilt_PlannerEditMiniDbItemsActivity activity;

    public PlannerEditMiniDbItemsActivityContextListener(Hilt_PlannerEditMiniDbItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((PlannerEditMiniDbItemsActivity_GeneratedInjector) activity.generatedComponent())
                    .injectPlannerEditMiniDbItemsActivity((PlannerEditMiniDbItemsActivity) activity);
        }
    }
}
