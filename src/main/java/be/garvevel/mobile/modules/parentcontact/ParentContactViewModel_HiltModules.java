package be.garvevel.mobile.modules.parentcontact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ParentContactViewModel with Hilt in two halves. BindsModule, installed in the view
 * model component, puts the instance into the view model map under its class name. KeyModule,
 * installed in the activity-retained component, adds the same name to the key set. Both strings
 * have to be identical for the factory to match the key to the map entry.
 */
@OriginatingElement(
    topLevelClass = ParentContactViewModel.class
)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ParentContactViewModel_HiltModules {
  // Never instantiated; it only groups the two modules.
  private ParentContactViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Exposes ParentContactViewModel as a ViewModel so the Hilt view model factory can create it.
    @Binds
    @IntoMap
    @StringKey("be.garvevel.mobile.modules.parentcontact.ParentContactViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ParentContactViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // The fully qualified class name is the key for this view model. It must match if the class is
      // renamed or moved.
      return "be.garvevel.mobile.modules.parentcontact.ParentContactViewModel";
    }
  }
}
