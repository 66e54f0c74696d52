/*
 * Carries a watch type string, an int id and a following flag, all assigned by the constructor.
 */
package be.garvevel.mobile.events;

public class LvsWatchEvent {

    public String watchType;
    public int id;
    public boolean isFollowing;

    public LvsWatchEvent(String watchType, int id, boolean isFollowing) {
        this.watchType = watchType;
        this.id = id;
        this.isFollowing = isFollowing;
    }
}
