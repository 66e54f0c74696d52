package be.garvevel.mobile.modules.planner.data;

/**
 * Singleton action with no payload; compare by identity or type, since only INSTANCE exists.
 */
public final class HideHoursUpdate extends PlannerAction {

    public static final HideHoursUpdate INSTANCE = new HideHoursUpdate();
    private HideHoursUpdate() {
        super(null);
    }
}
