package be.garvevel.widget.chips;

/**
 * Marker interface with no methods.
 */
public interface Listener {
}
