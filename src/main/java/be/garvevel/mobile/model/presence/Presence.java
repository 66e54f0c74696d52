/*
 * String constants for a presence code's colour; the private constructor keeps the class from
 * being instantiated.
 */
package be.garvevel.mobile.model.presence;

/**
 * Presence code colours as the presence API names them (the code's "color" field).
 */
public final class Presence {
    public static final String COLOR_RED = "red";
    public static final String COLOR_YELLOW = "yellow";
    public static final String COLOR_GREEN = "green";
    public static final String COLOR_BLUE = "blue";

    private Presence() {
    }
}
