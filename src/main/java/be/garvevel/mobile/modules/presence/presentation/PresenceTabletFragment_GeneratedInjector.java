/*
 * Cast target for generatedComponent() in Hilt_PresenceTabletFragment.inject().
 */
package be.garvevel.mobile.modules.presence.presentation;

public interface PresenceTabletFragment_GeneratedInjector {
  void injectPresenceTabletFragment(PresenceTabletFragment presenceTabletFragment);
}
