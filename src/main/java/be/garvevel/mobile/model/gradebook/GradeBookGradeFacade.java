/*
 * Carries the save payload for one grade cell: the cell keys, the lock flag and maximum, and each
 * value next to its previous value. It is filled only through setters and has no getters, so only
 * serialization reads its fields.
 */
package be.garvevel.mobile.model.gradebook;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A grade as saveGrades sends it: only these fields, all written even when null.
 */
public class GradeBookGradeFacade {

    @Expose
    private Long refID;

    @Expose
    private Long classID;

    @Expose
    private Long sourceClassID;

    @Expose
    private Long evaluationID;

    @Expose
    private Long pupilID;

    @Expose
    private boolean locked;

    @Expose
    private Float max;

    @Expose
    private Long gradeID;

    @Expose
    private Float grade;

    /**
     * The prev fields are sent next to the current ones, so the receiver gets both the edited
     * value and the value as loaded.
     */
    @Expose
    private Float prevGrade;

    @Expose
    private String info;

    @Expose
    private String prevInfo;

    /**
     * The lists are stored as passed, not copied, so changes made to them before serialization
     * show up in the output.
     */
    @Expose
    private List<String> items;

    @Expose
    private List<String> prevItems;

    @Expose
    private String rating;

    @Expose
    private String prevRating;

    public void setRefID(Long refID) {
        this.refID = refID;
    }

    public void setClassID(Long classID) {
        this.classID = classID;
    }

    public void setSourceClassID(Long sourceClassID) {
        this.sourceClassID = sourceClassID;
    }

    public void setEvaluationID(Long evaluationID) {
        this.evaluationID = evaluationID;
    }

    public void setPupilID(Long pupilID) {
        this.pupilID = pupilID;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public void setGradeID(Long gradeID) {
        this.gradeID = gradeID;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setPrevGrade(Float prevGrade) {
        this.prevGrade = prevGrade;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPrevInfo(String prevInfo) {
        this.prevInfo = prevInfo;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setPrevItems(List<String> prevItems) {
        this.prevItems = prevItems;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPrevRating(String prevRating) {
        this.prevRating = prevRating;
    }
}
