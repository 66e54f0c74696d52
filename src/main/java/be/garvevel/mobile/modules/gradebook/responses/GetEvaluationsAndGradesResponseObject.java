/*
 * Holds the reply that loads a gradebook: evaluations, grades, archive entries, presences,
 * component lists keyed by a long id, and a cumulation flag. Each getter swaps a null collection
 * for an empty one and keeps it, so later calls return the same object. Grades and archive entries
 * are returned only for the pupils passed in.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.Pupil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetEvaluationsAndGradesResponseObject {

    private List<Evaluation> evaluations;
    private List<Grade> grades;
    private List<Archive> archive;
    private List<GradePresence> presence;
    private Map<Long, List<Component>> posComps;
    private int cumulEnabled;

    public List<Evaluation> getEvaluations() {
        if (evaluations == null) {
            evaluations = new ArrayList<>();
        }
        return evaluations;
    }

    /**
     * Every grade, kept or not, first gets its current items as previous items, so each call
     * resets that baseline. Grades whose pupil id matches any given pupil are kept in order, and
     * the break stops a repeated pupil id from adding a grade twice. Given pupils 1 and 3, grades
     * for pupils 1, 2 and 3 keep only those for 1 and 3.
     */
    public List<Grade> getGrades(List<Pupil> pupils) {
        if (grades == null) {
            grades = new ArrayList<>();
        }

        for (Grade grade : grades) {
            grade.setPrevItems(grade.getItems());
        }

        // filter for given pupil id's
        List<Grade> filteredList = new ArrayList<>();
        for (Grade grade : grades) {
            for (Pupil pupil : pupils) {
                if (grade.getPupilID().longValue() == pupil.getPupilId().longValue()) {
                    filteredList.add(grade);
                    break;
                }
            }
        }

        return filteredList;
    }

    public Map<Long, List<Component>> getPosComps() {
        if (posComps == null) {
            posComps = new HashMap<>();
        }
        return posComps;
    }

    /**
     * Only the value 1 means enabled.
     */
    public boolean isCumulEnabled() {
        return cumulEnabled == 1;
    }

    /**
     * Same pupil filter as getGrades, but the entries are left untouched.
     */
    public List<Archive> getArchive(List<Pupil> pupils) {
        if (archive == null) {
            archive = new ArrayList<>();
        }

        // filter for given pupil id's
        List<Archive> list = new ArrayList<>();
        for (Archive a : archive) {
            for (Pupil pupil : pupils) {
                if (a.getPupilId() == pupil.getPupilId().longValue()) {
                    list.add(a);
                    break;
                }
            }
        }

        return list;
    }

    public List<GradePresence> getPresence() {
        if (presence == null) {
            presence = new ArrayList<>();
        }
        return presence;
    }
}
