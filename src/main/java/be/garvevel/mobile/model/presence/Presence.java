package be.garvevel.mobile.model.presence;

/**
 * The colour names the platform gives presence codes.
 */
public final class Presence {
    public static final String COLOR_RED = "red";
    public static final String COLOR_YELLOW = "yellow";
    public static final String COLOR_GREEN = "green";
    public static final String COLOR_BLUE = "blue";

    private Presence() {
    }
}
