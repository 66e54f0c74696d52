/*
 * Contract through which the activity component injects the birthday message activity's fields.
 */
package be.garvevel.mobile.modules.planner.birthday.message;

public interface PlannerBirthdayMessageActivity_GeneratedInjector {
   void injectPlannerBirthdayMessageActivity(PlannerBirthdayMessageActivity activity);
}
