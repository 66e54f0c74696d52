package be.garvevel.mobile.utils;

/**
 * Holds a screen width; the height passed to the constructor is not stored.
 */
public class ScreenSize {
    public int width;

    public ScreenSize(int width, int height) {
        this.width = width;
    }
}
