package be.garvevel.mobile.modules.planner;

public interface SettingsFragment_GeneratedInjector {
  /**
   * Called from Hilt_SettingsFragment.inject() after its injected flag is set.
   */
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
