package be.garvevel.mobile.modules.gradebook.listeners;

/**
 * Marker interface for keyboard callbacks; it declares no methods.
 */
public interface KeyboardListener {
}
