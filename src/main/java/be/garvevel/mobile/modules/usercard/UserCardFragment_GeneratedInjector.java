/*
 * Contract the fragment component meets so Hilt_UserCardFragment can inject UserCardFragment.
 */
package be.garvevel.mobile.modules.usercard;

public interface UserCardFragment_GeneratedInjector {
    void injectUserCardFragment(UserCardFragment userCardFragment);
}
