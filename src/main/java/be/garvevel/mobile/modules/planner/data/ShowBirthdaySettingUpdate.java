package be.garvevel.mobile.modules.planner.data;

/**
 * Stateless action, so it is used through the shared INSTANCE.
 */
public final class ShowBirthdaySettingUpdate extends PlannerAction {
    public static final ShowBirthdaySettingUpdate INSTANCE = new ShowBirthdaySettingUpdate();

    private ShowBirthdaySettingUpdate() {
        // Passes null to the PlannerAction constructor.
        super(null);
    }
}
