/*
 * Receives transfer progress: bytes so far, total length, and whether the transfer has finished.
 */
package be.garvevel.mobile.network.interfaces;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
