/*
 * Contract through which the fragment component injects the birthdays fragment's fields.
 */
package be.garvevel.mobile.modules.planner.birthday;

public interface PlannerBirthdaysFragment_GeneratedInjector {
   void injectPlannerBirthdaysFragment(PlannerBirthdaysFragment fragment);
}
