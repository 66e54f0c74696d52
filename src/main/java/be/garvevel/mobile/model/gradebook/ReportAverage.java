/*
 * Read-only average tagged with its type. The course id and source class id say what the value
 * belongs to.
 */
package be.garvevel.mobile.model.gradebook;

/**
 * An average in getReportResultsInContext: of a course in a class (klasgemiddelde) or of a pupil.
 */
public class ReportAverage {

    public enum AverageType {
        klasgemiddelde,
        leerlinggemiddelde
    }

    private AverageType type;
    private Long courseId;
    private Long sourceClassId;
    /**
     * Boxed, so it can be null when no average came with the data; check before unboxing.
     */
    private Float value;

    public Long getCourseId() {
        return courseId;
    }

    public Long getSourceClassId() {
        return sourceClassId;
    }

    public AverageType getType() {
        return type;
    }

    public Float getValue() {
        return value;
    }
}
