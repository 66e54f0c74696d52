package be.garvevel.mobile.modules.planner;

public interface SettingsActivity_GeneratedInjector {
  /**
   * Cast target in Hilt_SettingsActivity$1, which calls it once per activity instance.
   */
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
