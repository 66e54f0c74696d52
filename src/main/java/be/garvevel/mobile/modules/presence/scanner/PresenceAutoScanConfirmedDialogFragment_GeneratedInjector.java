/*
 * Cast target for generatedComponent() in Hilt_PresenceAutoScanConfirmedDialogFragment.inject().
 */
package be.garvevel.mobile.modules.presence.scanner;

public interface PresenceAutoScanConfirmedDialogFragment_GeneratedInjector {
  void injectPresenceAutoScanConfirmedDialogFragment(
      PresenceAutoScanConfirmedDialogFragment presenceAutoScanConfirmedDialogFragment);
}
