package be.garvevel.mobile.modules.planner.data;

/**
 * Stateless action, so it is used through the shared INSTANCE.
 */
public final class ZoomUpdate extends PlannerAction {
    public static final ZoomUpdate INSTANCE = new ZoomUpdate();

    private ZoomUpdate() {
        // Passes null to the PlannerAction constructor.
        super(null);
    }
}
