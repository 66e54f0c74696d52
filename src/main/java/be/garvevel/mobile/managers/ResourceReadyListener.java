/*
 * Callback with no arguments that tells a caller a resource is ready.
 */
package be.garvevel.mobile.managers;

public interface ResourceReadyListener {
    void onResourceReady();
}
