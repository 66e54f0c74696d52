/*
 * Listener that the lesson activity's base class constructor registers. Once the context arrives,
 * it fetches the activity's Hilt component and has it inject the concrete PlannedLessonActivity.
 */
package be.garvevel.mobile.modules.planner.detail.lesson;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once, as soon as its context is available. */
public class Hilt_PlannedLessonActivity$1 implements OnContextAvailableListener {
    public final Hilt_PlannedLessonActivity activity;

    public Hilt_PlannedLessonActivity$1(Hilt_PlannedLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the activity, so a repeated context callback finds it set and skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((PlannedLessonActivity_GeneratedInjector) activity.generatedComponent())
                    .injectPlannedLessonActivity((PlannedLessonActivity) activity);
        }
    }
}
