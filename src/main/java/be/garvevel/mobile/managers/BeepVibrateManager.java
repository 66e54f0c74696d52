/*
 * Exposes one shared instance through INSTANCE, and the private constructor stops any other.
 */
package be.garvevel.mobile.managers;

public final class BeepVibrateManager {
    public static final BeepVibrateManager INSTANCE = new BeepVibrateManager();

    private BeepVibrateManager() {
    }
}
