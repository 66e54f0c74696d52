/*
 * Listener that performs field injection for the birthdays activity the first time its context
 * becomes available, by casting the activity's component to its injector interface and passing the
 * activity in.
 */
package be.garvevel.mobile.modules.planner.birthday;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_PlannerBirthdaysActivity$1 implements OnContextAvailableListener {
   public final Hilt_PlannerBirthdaysActivity activity;

   public Hilt_PlannerBirthdaysActivity$1(Hilt_PlannerBirthdaysActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      Hilt_PlannerBirthdaysActivity activity = this.activity;
      // The injected flag lives on the activity, so this listener injects only on its first
      // callback and later context callbacks do nothing.
      if (!activity.injected) {
         activity.injected = true;
         ((PlannerBirthdaysActivity_GeneratedInjector)activity.generatedComponent()).injectPlannerBirthdaysActivity((PlannerBirthdaysActivity)activity);
      }

   }
}
