/*
 * Declares the hook that injects dependencies into the Application instance.
 */
package be.garvevel.mobile;

public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
