/*
 * Maps gradebook Grade objects to new GradeBookGradeFacade objects by copying each field through
 * its getter and setter. convertGrades applies the single-grade conversion to every element of a
 * list.
 */
package be.garvevel.mobile.model;

import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradeBookGradeFacade;

import java.util.ArrayList;
import java.util.List;

public class Converter {
    /**
     * Builds a fresh facade on each call, and a null grade throws NullPointerException at the
     * first getter. A Grade field that is not copied here is not carried over to the facade.
     */
    public static GradeBookGradeFacade convert(Grade grade) {
        GradeBookGradeFacade gradeBookGradeFacade = new GradeBookGradeFacade();
        gradeBookGradeFacade.setRefID(grade.getRefID());
        gradeBookGradeFacade.setClassID(grade.getClassID());
        gradeBookGradeFacade.setSourceClassID(grade.getSourceClassID());
        gradeBookGradeFacade.setEvaluationID(grade.getEvaluationID());
        gradeBookGradeFacade.setPupilID(grade.getPupilID());
        gradeBookGradeFacade.setLocked(grade.isLocked());
        gradeBookGradeFacade.setMax(grade.getMax());
        gradeBookGradeFacade.setGradeID(grade.getGradeID());
        gradeBookGradeFacade.setGrade(grade.getGrade());
        gradeBookGradeFacade.setPrevGrade(grade.getPrevGrade());
        gradeBookGradeFacade.setInfo(grade.getInfo());
        gradeBookGradeFacade.setPrevInfo(grade.getPrevInfo());
        gradeBookGradeFacade.setItems(grade.getItems());
        gradeBookGradeFacade.setPrevItems(grade.getPrevItems());
        gradeBookGradeFacade.setRating(grade.getRating());
        gradeBookGradeFacade.setPrevRating(grade.getPrevRating());

        return gradeBookGradeFacade;
    }

    /**
     * Returns a new ArrayList in the same order as the input, so an empty input gives an empty
     * list. A null list throws NullPointerException when the loop starts.
     */
    public static List<GradeBookGradeFacade> convertGrades(List<Grade> grades) {
        ArrayList<GradeBookGradeFacade> gradeBookGradeFacades = new ArrayList<>();
        for(Grade grade : grades) {
            gradeBookGradeFacades.add(convert(grade));
        }
        return gradeBookGradeFacades;
    }
}
