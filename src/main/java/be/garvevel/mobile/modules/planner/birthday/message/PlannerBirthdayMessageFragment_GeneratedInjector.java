/*
 * Contract through which the fragment component injects the birthday message fragment's fields.
 */
package be.garvevel.mobile.modules.planner.birthday.message;

public interface PlannerBirthdayMessageFragment_GeneratedInjector {
   void injectPlannerBirthdayMessageFragment(PlannerBirthdayMessageFragment fragment);
}
