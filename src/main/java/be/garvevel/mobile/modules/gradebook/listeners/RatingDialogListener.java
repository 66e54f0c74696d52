package be.garvevel.mobile.modules.gradebook.listeners;

/**
 * Marker interface for rating dialog callbacks; it declares no methods.
 */
public interface RatingDialogListener {
}
