/*
 * Injection entry point: Hilt_WeekFragment casts its component to this to inject WeekFragment.
 */
package be.garvevel.mobile.modules.planner.timegrid;

public interface WeekFragment_GeneratedInjector {
    void injectWeekFragment(WeekFragment weekFragment);
}
