/*
 * Listener that injects the birthday message activity's fields the first time its context becomes
 * available. It uses the activity's component, cast to that activity's injector interface, and
 * passes the activity in.
 */
package be.garvevel.mobile.modules.planner.birthday.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_PlannerBirthdayMessageActivity$1 implements OnContextAvailableListener {
   public final Hilt_PlannerBirthdayMessageActivity activity;

   public Hilt_PlannerBirthdayMessageActivity$1(Hilt_PlannerBirthdayMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      Hilt_PlannerBirthdayMessageActivity activity = this.activity;
      // The flag is read and set on the activity itself, so a second context callback finds it
      // true and skips injection.
      if (!activity.injected) {
         activity.injected = true;
         ((PlannerBirthdayMessageActivity_GeneratedInjector)activity.generatedComponent()).injectPlannerBirthdayMessageActivity((PlannerBirthdayMessageActivity)activity);
      }

   }
}
