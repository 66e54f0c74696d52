package be.garvevel.mobile.modules.planner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DatePickerQuickSearchViewModel_HiltModules$BindsModule {
  private DatePickerQuickSearchViewModel_HiltModules$BindsModule() {
  }

  /**
   * Exposes the view model as a plain ViewModel binding that Hilt's factory can look up.
   */
  @Binds
  public abstract ViewModel binds(DatePickerQuickSearchViewModel vm);
}
