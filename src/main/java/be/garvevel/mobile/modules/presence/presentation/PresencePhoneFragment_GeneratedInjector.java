/*
 * Cast target for generatedComponent() in Hilt_PresencePhoneFragment.inject().
 */
package be.garvevel.mobile.modules.presence.presentation;

public interface PresencePhoneFragment_GeneratedInjector {
  void injectPresencePhoneFragment(PresencePhoneFragment presencePhoneFragment);
}
