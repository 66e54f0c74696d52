package be.garvevel.mobile.utils;

/**
 * Singleton holder with a private constructor and only the shared INSTANCE.
 */
public final class ColorMapper {
    public static final ColorMapper INSTANCE = new ColorMapper();

    private ColorMapper() {
    }
}
