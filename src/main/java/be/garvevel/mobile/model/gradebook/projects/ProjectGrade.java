/*
 * Carries one grade through loading, editing and saving. Gson fills the @Expose fields, update
 * copies saved values from another instance, and updateGradeAndId takes the id the server
 * returned. The transient category links the grade to the template row it shows in, which changes
 * getCategoryId while getRealCategoryId keeps the stored id. The parcel constructor reads in the
 * order writeToParcel writes, with selectedStatus sent as its ordinal.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The grade of a pupil for one category (goal) of a project: a number or a rating, a comment and
 * extra codes. category and selectedStatus are client state.
 */
public class ProjectGrade implements Parcelable {

    @Expose
    private Integer id;
    @Expose
    private Integer projectId;
    @Expose
    private String categoryId;
    @Expose
    private Long pupilId;
    @Expose
    private Double grade;
    @Expose
    private Integer ratingId;
    @Expose
    private String info;
    /**
     * getOptions replaces a null with an empty list, so reads through it never see null.
     */
    @Expose
    private List<MetaOption> options = new ArrayList<>();
    private transient Category category;
    /**
     * Starts as NOT_SELECTED, and getSelectedStatus maps a null back to it.
     */
    private transient ProjectGradeSelectedStatus selectedStatus = ProjectGradeSelectedStatus.NOT_SELECTED;

    public ProjectGrade() {
    }

    public ProjectGrade(Integer projectId, String categoryId, Pupil pupil) {
        this.projectId = projectId;
        this.categoryId = categoryId;
        // A null pupil leaves pupilId null instead of throwing.
        this.pupilId = pupil == null ? null : pupil.getUserId();
    }

    protected ProjectGrade(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        id = (Integer) in.readValue(cl);
        projectId = (Integer) in.readValue(cl);
        categoryId = in.readString();
        pupilId = (Long) in.readValue(cl);
        grade = (Double) in.readValue(cl);
        ratingId = (Integer) in.readValue(cl);
        info = in.readString();
        // Adds into the list the field initialiser already created.
        in.readList(options, cl);
        // Transient for Gson, but still carried through the parcel as a Serializable.
        category = (Category) in.readSerializable();
        // Depends on the enum's order: reordering the ProjectGradeSelectedStatus constants changes
        // what an already written parcel decodes to.
        selectedStatus = ProjectGradeSelectedStatus.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(projectId);
        dest.writeString(categoryId);
        dest.writeValue(pupilId);
        dest.writeValue(grade);
        dest.writeValue(ratingId);
        dest.writeString(info);
        dest.writeList(options);
        dest.writeSerializable(category);
        // Uses the getter, so a null status is written as NOT_SELECTED's ordinal instead of
        // throwing.
        dest.writeInt(getSelectedStatus().ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectGrade> CREATOR = new Creator<ProjectGrade>() {
        @Override
        public ProjectGrade createFromParcel(Parcel in) {
            return new ProjectGrade(in);
        }

        @Override
        public ProjectGrade[] newArray(int size) {
            return new ProjectGrade[size];
        }
    };

    /**
     * Takes over the saved values of the same grade.
     */
    public void update(ProjectGrade other) {
        // A null other leaves this grade unchanged. id, projectId, categoryId, pupilId, category
        // and selection are never copied.
        if (other == null) return;
        grade = other.grade;
        ratingId = other.ratingId;
        info = other.info;
        // The list is copied, so later changes to other's list do not reach this grade, though the
        // MetaOption objects themselves are shared.
        options = other.options == null ? new ArrayList<>() : new ArrayList<>(other.options);
    }

    /**
     * Takes over the grade and the id the server gave a newly saved grade.
     */
    public void updateGradeAndId(ProjectGrade other) {
        // other must not be null. info, ratingId and options stay as they are.
        id = other.id;
        grade = other.grade;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * The id of the category row this grade stands in; the stored category id before a category
     * is set.
     */
    public String getCategoryId() {
        // With a category set, this returns the row's id, while getRealCategoryId still returns
        // the stored id, so the same goal under two parents gives two row ids.
        return category != null ? category.getId() : categoryId;
    }

    public Double getGrade() {
        return grade;
    }

    /**
     * The grade with at most two decimals; empty without grade.
     */
    public String getGradeString() {
        // Example: 7.5 gives "7.5", 8.0 gives "8" and 6.125 gives "6.12" under half-even rounding.
        return grade == null ? "" : new DecimalFormat("0.##").format(grade);
    }

    public Integer getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public List<MetaOption> getOptions() {
        if (options == null) options = new ArrayList<>();
        return options;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public Integer getRatingId() {
        return ratingId;
    }

    /**
     * The id of the category the grade is stored under.
     */
    public String getRealCategoryId() {
        return categoryId;
    }

    public ProjectGradeSelectedStatus getSelectedStatus() {
        return selectedStatus == null ? ProjectGradeSelectedStatus.NOT_SELECTED : selectedStatus;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setGrade(Double grade) {
        this.grade = grade;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * -1 clears the rating.
     */
    public void setRatingId(Integer ratingId) {
        // Null and -1 both store null; any other id is kept as given.
        this.ratingId = ratingId == null || ratingId == -1 ? null : ratingId;
    }

    public void setSelectedStatus(ProjectGradeSelectedStatus selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}
