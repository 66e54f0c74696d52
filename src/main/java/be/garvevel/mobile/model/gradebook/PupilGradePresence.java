/*
 * Plain holder for one grade-list row, with a getter and setter per field and no checks. Pupil,
 * grade and presence stay null until set, and nothing ties the three together beyond sitting in
 * one object.
 */
package be.garvevel.mobile.model.gradebook;

/**
 * One row of the phone grade list of an evaluation: a pupil, the pupil's grade and presence on
 * the evaluation date. firstUserInClass marks the first pupil of a class, under which the list
 * shows the class header.
 */
public class PupilGradePresence {

    private Pupil pupil;
    private Grade grade;
    private GradePresence presence;
    /**
     * False unless setFirstUserInClass(true) is called, so by default a row shows no class header.
     */
    private boolean firstUserInClass;

    public Grade getGrade() {
        return grade;
    }

    public GradePresence getPresence() {
        return presence;
    }

    public Pupil getPupil() {
        return pupil;
    }

    public boolean isFirstUserInClass() {
        return firstUserInClass;
    }

    public void setFirstUserInClass(boolean firstUserInClass) {
        this.firstUserInClass = firstUserInClass;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public void setPresence(GradePresence presence) {
        this.presence = presence;
    }

    public void setPupil(Pupil pupil) {
        this.pupil = pupil;
    }
}
