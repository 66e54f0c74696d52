/*
 * Cast target for generatedComponent() in Hilt_PresenceScannerActivity's context-available
 * listener.
 */
package be.garvevel.mobile.modules.presence.scanner;

public interface PresenceScannerActivity_GeneratedInjector {
  void injectPresenceScannerActivity(PresenceScannerActivity presenceScannerActivity);
}
