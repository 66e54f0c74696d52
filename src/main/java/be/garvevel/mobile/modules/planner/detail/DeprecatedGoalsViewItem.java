package be.garvevel.mobile.modules.planner.detail;

/**
 * Carries no state, so one shared instance serves every list. The private constructor keeps it the
 * only one.
 */
public final class DeprecatedGoalsViewItem extends PlannedElementDetailView {
    public static final DeprecatedGoalsViewItem INSTANCE = new DeprecatedGoalsViewItem();

    private DeprecatedGoalsViewItem() {
        super(null);
    }
}
