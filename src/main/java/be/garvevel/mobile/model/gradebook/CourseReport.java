/*
 * Holds the data of one course report: display flags, an overall average, a map of averages keyed
 * by id, the report cells, the pupils and a map from class id to class name. Class ids passed to
 * addLabelErrorClass go into a sorted set. getLabelErrorClassNames turns that set into readable
 * text by looking each id up in clazzNames, so that map must be filled before the call for any
 * name to appear. Collections start empty, getters return the live collections, and setters
 * replace them by reference.
 */
package be.garvevel.mobile.model.gradebook;

import be.garvevel.mobile.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class CourseReport implements Serializable {

    private boolean allowComment;
    private Float average;
    private HashMap<Long, Float> averages = new HashMap<>();
    private Long courseId;
    private String courseName;
    private Long id;
    private long maxLength;
    private boolean open;
    private boolean rating;
    private ArrayList<ReportCell> reportCells = new ArrayList<>();
    private String reportName;
    private ArrayList<Pupil> pupils = new ArrayList<>();
    private HashMap<Long, String> clazzNames = new HashMap<>();
    /**
     * A TreeSet keeps the flagged class ids unique and in ascending order, so the joined names
     * come out in class id order.
     */
    private TreeSet<Long> labelErrorClasses = new TreeSet<>();

    /**
     * Adding an id that is already flagged has no effect because the set ignores duplicates.
     */
    public void addLabelErrorClass(Long classId){
        labelErrorClasses.add(classId);
    }

    public Float getAverage() {
        return average;
    }

    public HashMap<Long, Float> getAverages() {
        return averages;
    }

    public HashMap<Long, String> getClazzNames() {
        return clazzNames;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns an empty string when no class is flagged. Ids with no entry in clazzNames are
     * skipped silently. For example, flagged ids {3, 7} with clazzNames {3: "2A"} give "2A".
     */
    public String getLabelErrorClassNames(){
        String toReturn = "";
        if(labelErrorClasses.size() > 0){
            ArrayList<String> classNames = new ArrayList<>();
            for(Long classId : labelErrorClasses){
                if(clazzNames.keySet().contains(classId))
                classNames.add(clazzNames.get(classId));
            }

            // Names are joined with a comma and a space between them.
            toReturn = StringUtils.join(classNames, ", ");
        }

        return toReturn;
    }

    public TreeSet<Long> getLabelErrorClasses(){
        return labelErrorClasses;
    }

    public long getMaxLength() {
        return maxLength;
    }

    public ArrayList<Pupil> getPupils() {
        return pupils;
    }

    public ArrayList<ReportCell> getReportCells() {
        return reportCells;
    }

    public String getReportName() {
        return reportName;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isRating() {
        return rating;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public void setAverages(HashMap<Long, Float> averages) {
        this.averages = averages;
    }

    public void setClazzNames(HashMap<Long, String> clazzNames) {
        this.clazzNames = clazzNames;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Replacing the set with null makes addLabelErrorClass and getLabelErrorClassNames throw
     * NullPointerException.
     */
    public void setLabelErrorClasses(TreeSet<Long> labelErrorClasses) {
        this.labelErrorClasses = labelErrorClasses;
    }

    public void setMaxLength(long maxLength) {
        this.maxLength = maxLength;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPupils(ArrayList<Pupil> pupils) {
        this.pupils = pupils;
    }

    public void setRating(boolean rating) {
        this.rating = rating;
    }

    public void setReportCells(ArrayList<ReportCell> reportCells) {
        this.reportCells = reportCells;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
