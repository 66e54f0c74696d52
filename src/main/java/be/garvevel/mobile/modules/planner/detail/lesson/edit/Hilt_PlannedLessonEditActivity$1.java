/*
 * Listener that the lesson edit activity's base class constructor registers. When the context
 * becomes available, it asks the activity for its Hilt component and has that component inject the
 * concrete PlannedLessonEditActivity.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once, as soon as its context is available. */
public class Hilt_PlannedLessonEditActivity$1 implements OnContextAvailableListener {
    public final Hilt_PlannedLessonEditActivity activity;

    public Hilt_PlannedLessonEditActivity$1(Hilt_PlannedLessonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag lives on the activity, so a second context callback sees it set and does
        // nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((PlannedLessonEditActivity_GeneratedInjector) activity.generatedComponent())
                    .injectPlannedLessonEditActivity((PlannedLessonEditActivity) activity);
        }
    }
}
