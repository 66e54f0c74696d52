package be.garvevel.mobile.modules.gradebook.listeners;

/**
 * Marker interface for project callbacks; it declares no methods.
 */
public interface ProjectListener {
}
