package be.garvevel.mobile.modules.planner.detail;

/**
 * Carries no state, so one shared instance serves every list. The private constructor keeps it the
 * only one.
 */
public final class BirthdayHeaderViewItem extends PlannedElementDetailView {
    public static final BirthdayHeaderViewItem INSTANCE = new BirthdayHeaderViewItem();

    private BirthdayHeaderViewItem() {
        super(null);
    }
}
