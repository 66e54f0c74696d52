/*
 * Declares a single method that accepts a NavigationDrawerActivity for injection.
 */
package be.garvevel.mobile;

public interface NavigationDrawerActivity_GeneratedInjector {
  /**
   * The implementation defines what gets set on the activity.
   */
  void injectNavigationDrawerActivity(NavigationDrawerActivity navigationDrawerActivity);
}
