package be.garvevel.mobile.modules.parentcontact;

import dagger.Module;
import dagger.Provides;

@Module
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ParentContactViewModel_HiltModules$KeyModule {
  private ParentContactViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {

    // The fully qualified class name is the key for this view model. It must match if the class is
    // renamed or moved.
    return "be.garvevel.mobile.modules.parentcontact.ParentContactViewModel";
  }
}
