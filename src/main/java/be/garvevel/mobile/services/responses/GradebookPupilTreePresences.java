/*
 * Joins a tree of groups, classes and pupils with a flat presence list from one reply; getPupils
 * walks every group and class, sets on each pupil object its matching presence or null, and
 * returns all pupils in tree order.
 */
package be.garvevel.mobile.services.responses;

import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.projects.Group;
import be.garvevel.mobile.model.gradebook.projects.Pupil;

import java.util.ArrayList;
import java.util.List;

public class GradebookPupilTreePresences {

    public List<Group> grouplist;
    public List<GradePresence> presences;

    private GradePresence getPresence(Pupil pupil) {
        // With no presence list, every pupil gets a null presence.
        if (presences == null) return null;

        for (GradePresence presence : presences) {
            // Compares the int pupil ID with the user ID narrowed to int; the first match wins.
            if (presence.getPupilID() == pupil.getUserId().intValue()) {
                return presence;
            }
        }
        return null;
    }

    //all pupils from grouplist
    public List<Pupil> getPupils() {
        List<Pupil> pupils = new ArrayList<>();
        if (grouplist != null) {
            for (Group group : grouplist) {
                for (be.garvevel.mobile.model.gradebook.projects.Class clazz : group.getClasses()) {
                    for (Pupil pupil : clazz.getPupils()) {
                        GradePresence presence = getPresence(pupil);
                        pupil.setPresence(presence);
                        pupils.add(pupil);
                    }
                }
            }
        }
        return pupils;
    }
}
