package be.garvevel.mobile.modules.parentcontact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ParentContactViewModel_HiltModules$BindsModule {
  private ParentContactViewModel_HiltModules$BindsModule() {
  }

  // Exposes ParentContactViewModel as a ViewModel so the Hilt view model factory can create it.
  @Binds
  public abstract ViewModel binds(ParentContactViewModel vm);
}
