package be.garvevel.mobile.modules.planner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SettingsViewModel_HiltModules$BindsModule {
  private SettingsViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(SettingsViewModel vm);
}
