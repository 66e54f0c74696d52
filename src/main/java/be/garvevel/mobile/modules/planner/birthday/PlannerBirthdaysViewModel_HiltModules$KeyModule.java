package be.garvevel.mobile.modules.planner.birthday;

import dagger.Provides;

@dagger.Module
public final class PlannerBirthdaysViewModel_HiltModules$KeyModule {
   private PlannerBirthdaysViewModel_HiltModules$KeyModule() {
   }

   @Provides
   public static String provide() {
      // Must equal the view model's fully qualified class name. Moving or renaming that class
      // requires changing this string.
      return "be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel";
   }
}
