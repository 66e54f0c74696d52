/*
 * Immutable holder of the report results answer, built through its constructor. The references are
 * stored as given, without copying, so lists and the map are shared with whoever built the object
 * and with every caller of the getters. Null arguments are kept, and the getters return null for
 * them.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.ReportAverage;
import be.garvevel.mobile.model.gradebook.ReportInfo;
import be.garvevel.mobile.model.gradebook.ReportResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Answer of getReportResultsInContext: results, averages and comments per pupil, the labels
 * (class ids per course), whether the report is open and the maximum comment length.
 */
public class GetReportResultsResponseObject {

    private final ArrayList<ReportResult> results;
    private final ArrayList<ReportAverage> averages;
    private final ArrayList<ReportInfo> infos;
    private final int openReport;
    /**
     * Maps a Long key to a list of Long ids; an unknown key gives null from get, not an empty
     * list.
     */
    private final HashMap<Long, ArrayList<Long>> labels;
    private final int infoMaxLength;

    public GetReportResultsResponseObject(ArrayList<ReportResult> results, ArrayList<ReportAverage> averages, ArrayList<ReportInfo> infos,
                                          int openReport, HashMap<Long, ArrayList<Long>> labels, int infoMaxLength) {
        this.results = results;
        this.averages = averages;
        this.infos = infos;
        this.openReport = openReport;
        this.labels = labels;
        this.infoMaxLength = infoMaxLength;
    }

    /**
     * Comments can be written while the report is open.
     */
    public boolean allowComment() {
        // Only the exact value 1 counts as open: 0, 2 or -1 all give false.
        return openReport == 1;
    }

    public ArrayList<ReportAverage> getAverages() {
        return averages;
    }

    public int getInfoMaxLength() {
        // The limit is returned as received; nothing in this class enforces it on comment text.
        return infoMaxLength;
    }

    public ArrayList<ReportInfo> getInfos() {
        return infos;
    }

    public Map<Long, ArrayList<Long>> getLabels() {
        // Returns the same HashMap instance typed as Map, so changes through it show in this
        // object.
        return labels;
    }

    public ArrayList<ReportResult> getResults() {
        return results;
    }
}
