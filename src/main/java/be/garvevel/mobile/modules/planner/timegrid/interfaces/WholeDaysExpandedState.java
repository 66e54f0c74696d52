package be.garvevel.mobile.modules.planner.timegrid.interfaces;

/**
 * GONE is a third state, so a "not expanded" check matches COLLAPSED too.
 */
public enum WholeDaysExpandedState {
    EXPANDED,
    COLLAPSED,
    GONE
}
