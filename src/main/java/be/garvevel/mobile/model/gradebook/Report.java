/*
 * Read-only report description with no setters. The two int flags are exposed as booleans that
 * hold only for the exact value 1.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * A report (getReports) teachers fill in per pupil and course: a result, a comment of at most
 * maxLength characters and, for rating reports, a rating.
 */
public class Report implements Serializable {

    private Long id;
    private String name;
    /**
     * Only 1 reads as open in isOpen; 0 and any other number read as closed.
     */
    private int open;
    /**
     * The comment length limit, returned as is with no range check here.
     */
    private long maxLength;
    private int rating;
    private String printDate;

    public Long getId() {
        return id;
    }

    public long getMaxLength() {
        return maxLength;
    }

    public String getName() {
        return name;
    }

    public String getPrintDate() {
        return printDate;
    }

    public boolean isOpen() {
        return open == 1;
    }

    public boolean isRating() {
        return rating == 1;
    }
}
