/*
 * Groups a pupil's presence for one evaluation or day into morning, afternoon and whole-day parts.
 * It offers only getters, and any part may be null when it was not set.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * A pupil's presence on the date of an evaluation (refID) or a day: morning, afternoon and, when
 * registered for the whole day, full.
 */
public class GradePresence implements Serializable {

    private Long refID;
    private Long pupilID;
    private GradePresenceDayPart am;
    private GradePresenceDayPart pm;
    /**
     * Holds the whole-day registration. When the day is registered in halves, the halves are in am
     * and pm instead.
     */
    private GradePresenceDayPart full;

    public GradePresenceDayPart getAm() {
        return am;
    }

    public GradePresenceDayPart getFull() {
        return full;
    }

    public GradePresenceDayPart getPm() {
        return pm;
    }

    public Long getPupilID() {
        return pupilID;
    }

    public Long getRefID() {
        return refID;
    }
}
