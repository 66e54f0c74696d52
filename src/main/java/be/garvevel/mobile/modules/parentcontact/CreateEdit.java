package be.garvevel.mobile.modules.parentcontact;

/**
 * A single shared instance. The private constructor passes null to the base and keeps INSTANCE the
 * only value.
 */
public final class CreateEdit extends ParentContactViewItem {
    public static final CreateEdit INSTANCE = new CreateEdit();
    private CreateEdit() {
        super(null);
    }
}
