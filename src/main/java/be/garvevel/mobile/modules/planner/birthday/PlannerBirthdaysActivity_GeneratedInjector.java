/*
 * Contract through which the activity component injects the birthdays activity's fields.
 */
package be.garvevel.mobile.modules.planner.birthday;

public interface PlannerBirthdaysActivity_GeneratedInjector {
   void injectPlannerBirthdaysActivity(PlannerBirthdaysActivity activity);
}
