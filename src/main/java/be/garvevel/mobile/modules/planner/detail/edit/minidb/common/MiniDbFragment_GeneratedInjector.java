/*
 * Declares the call that injects dependencies into a MiniDbFragment.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common;

public interface MiniDbFragment_GeneratedInjector {
    void injectMiniDbFragment(MiniDbFragment miniDbFragment);
}
