/*
 * Cast target for generatedComponent() in Hilt_PresenceFragment.inject().
 */
package be.garvevel.mobile.modules.presence.presentation;

public interface PresenceFragment_GeneratedInjector {
  void injectPresenceFragment(PresenceFragment presenceFragment);
}
