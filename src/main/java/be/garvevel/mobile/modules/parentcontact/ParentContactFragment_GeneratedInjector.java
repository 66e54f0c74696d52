/*
 * Contract through which the Hilt component injects a ParentContactFragment's fields.
 */
package be.garvevel.mobile.modules.parentcontact;

public interface ParentContactFragment_GeneratedInjector {
  void injectParentContactFragment(ParentContactFragment parentContactFragment);
}
