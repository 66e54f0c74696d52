/*
 * Listener that the activity's constructor registers, so that QuickSearchActivity gets its members
 * injected when its context becomes available; the activity's injected flag lets this happen only
 * once.
 */
package be.garvevel.mobile.modules.quicksearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_QuickSearchActivity$1 implements OnContextAvailableListener {
    public Hilt_QuickSearchActivity$1(Hilt_QuickSearchActivity outer) {
        this.activity = outer;
    }

    /**
     * Activity whose flag and component this listener reads, fixed at construction.
     */
    public final Hilt_QuickSearchActivity activity;

    // Injects the activity once, as soon as its context is available
    @Override
    public void onContextAvailable(Context context) {
        Hilt_QuickSearchActivity activity = this.activity;
        // The flag is set before the injector call, so any later callback sees true and skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((QuickSearchActivity_GeneratedInjector) activity.generatedComponent())
                    .injectQuickSearchActivity((QuickSearchActivity) activity);
        }
    }
}
