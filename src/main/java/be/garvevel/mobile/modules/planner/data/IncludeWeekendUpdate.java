package be.garvevel.mobile.modules.planner.data;

/**
 * Singleton action with no payload; only INSTANCE exists, so identity comparison is enough.
 */
public final class IncludeWeekendUpdate extends PlannerAction {

    public static final IncludeWeekendUpdate INSTANCE = new IncludeWeekendUpdate();
    private IncludeWeekendUpdate() {
        super(null);
    }
}
