/*
 * Holds presences for the school year and a separate entry for today; the getters return the
 * fields unchanged, so either may be null.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.GradePresence;

import java.util.List;

public class GetPresencesSchoolyearObject {

    public List<GradePresence> schoolyear;
    public GradePresence today;

    public List<GradePresence> getSchoolyear() {
        return schoolyear;
    }

    public GradePresence getToday() {
        return today;
    }
}
