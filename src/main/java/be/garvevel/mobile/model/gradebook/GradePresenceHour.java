/*
 * Pairs a lesson hour's short description with the presence registered for it, and offers only
 * getters.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * One lesson hour of a day with the pupil's presence in it (null when nothing was registered).
 */
public class GradePresenceHour implements Serializable {

    private String shortdesc;
    private GradePresenceDayPart presence;

    public GradePresenceDayPart getPresence() {
        return presence;
    }

    public String getShortdesc() {
        return shortdesc;
    }
}
