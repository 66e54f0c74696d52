package be.garvevel.mobile.modules.planner.birthday.message;

import dagger.Provides;

@dagger.Module
public final class PlannerBirthdayMessageViewModel_HiltModules$KeyModule {
   private PlannerBirthdayMessageViewModel_HiltModules$KeyModule() {
   }

   @Provides
   public static String provide() {
      // Must equal the view model's fully qualified class name. Moving or renaming that class
      // requires changing this string.
      return "be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel";
   }
}
