/*
 * Lets Hilt's view-model factory create PlannedAssignmentEditViewModel. One module lives in each
 * ViewModelComponent and supplies the instance; the other lives in the activity-retained component
 * and announces the key. Both use the same class-name string, so moving or renaming the view model
 * means changing both strings together.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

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
 * Hilt's modules for PlannedAssignmentEditViewModel: the view model bound into the view-model map under its class name,
 * and that key into the activity-retained key set.
 */
@OriginatingElement(
    topLevelClass = PlannedAssignmentEditViewModel.class
)
public final class PlannedAssignmentEditViewModel_HiltModules {
  private PlannedAssignmentEditViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract because Dagger only reads its signature: the argument comes from the
     * view model's own binding and is exposed as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(PlannedAssignmentEditViewModel plannedAssignmentEditViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Without this entry the factory does not treat the class as a Hilt view model.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the view model's fully qualified class name.
      return "be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel";
    }
  }
}
