/*
 * Holder of the reports answer. The list starts empty rather than null, and activeN indexes into
 * it, 0 while unset.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getReports: the reports and the index of the active one.
 */
public class GetReportsResponseObject {

    private List<Report> reports = new ArrayList<>();
    /**
     * Nothing here checks that activeN is within the bounds of reports.
     */
    private int activeN;

    public int getActiveN() {
        return activeN;
    }

    public List<Report> getReports() {
        return reports;
    }
}
