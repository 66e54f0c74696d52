/*
 * Builds one CourseReport per course from a report-results response, with one ReportCell per
 * listed pupil. Result rows for the same pupil are merged first. Each course then gets its class
 * averages, cells holding the pupil's grade for that course, and matching info and rating values.
 * A pupil is skipped, and its class recorded as a label error, when the class is in the no-label
 * set or, for pupils with data, when the course's label set lacks it. Every course report finally
 * gets the report's rating flag.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportAverage;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.ReportGrade;
import be.garvevel.mobile.model.gradebook.ReportInfo;
import be.garvevel.mobile.model.gradebook.ReportResult;
import be.garvevel.mobile.modules.gradebook.responses.GetReportResultsResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class GradebookCellHelper {

    /**
     * The returned list follows the order of courses, and each CourseReport is given the same
     * pupils list and clazzNames map.
     */
    public static ArrayList<CourseReport> getCourseReports(GetReportResultsResponseObject responseObject, Report report, ArrayList<Course> courses, ArrayList<GradebookAdapter.IGradebook> gradebooks, ArrayList<Pupil> pupils) {
        Map<Long, ArrayList<Long>> labels = responseObject.getLabels();
        ArrayList<ReportInfo> infos = responseObject.getInfos();
        ArrayList<ReportAverage> averages = responseObject.getAverages();
        // Maps class id to name, taken only from the Clazz entries among gradebooks.
        HashMap<Long, String> clazzNames = new HashMap<>();
        for (GradebookAdapter.IGradebook gradebook : gradebooks) {
            if (gradebook instanceof Clazz) {
                Clazz clazz = (Clazz) gradebook;
                clazzNames.put(clazz.getId(), clazz.getName());
            }
        }
        HashMap<Long, ReportResult> mapResults = new HashMap<>();

        ArrayList<ReportResult> results;
        // Merges result rows by pupil id. The first row for a pupil is kept, and later rows add
        // their grades to its grade list. That first row's class and source class then stand for
        // all merged rows.
        for (ReportResult result : responseObject.getResults()) {
            ReportResult realResult = mapResults.get(result.getPupilId());
            if (realResult == null) {
                mapResults.put(result.getPupilId(), result);
            } else {
                realResult.getGrades().addAll(result.getGrades());
            }
        }
        results = new ArrayList<>();
        // HashMap values come out in no set order; the final cell order comes from the pupils
        // list, not from this one.
        results.addAll(mapResults.values());
        ArrayList<CourseReport> courseReports = new ArrayList<>();
        TreeSet<Long> pupilIds = new TreeSet<>();
        for (Pupil pupil : pupils) {
            pupilIds.add(pupil.getPupilId());
        }
        // Inverts labels (label id to course ids) into course id to label ids. A course id of zero
        // or less puts the label into noLabels instead, but an empty set is still created for that
        // id. For example, {7: [3, 0]} gives mapLabels {3: {7}, 0: {}} and noLabels {7}. Label ids
        // are later compared with class ids.
        HashMap<Long, TreeSet<Long>> mapLabels = new HashMap<>();
        TreeSet<Long> noLabels = new TreeSet<>();
        for (Long labelId : labels.keySet()) {
            for (Long courseId : labels.get(labelId)) {
                if (!mapLabels.containsKey(courseId)) {
                    mapLabels.put(courseId, new TreeSet<Long>());
                }
                if (courseId > 0) {
                    mapLabels.get(courseId).add(labelId);
                } else {
                    noLabels.add(labelId);
                }
            }
        }
        mapLabels.toString();
        clazzNames.toString();
        for (Course course : courses) {
            CourseReport courseReport = new CourseReport();
            courseReport.setId(report.getId());
            courseReport.setReportName(report.getName());
            courseReport.setCourseId(course.getId());
            courseReport.setCourseName(course.getName());
            courseReport.setAverage(null);
            courseReport.setPupils(pupils);
            courseReport.setClazzNames(clazzNames);
            courseReport.setOpen(report.isOpen());
            courseReport.setMaxLength(report.getMaxLength());
            courseReport.setAllowComment(responseObject.allowComment());
            // Keeps only klasgemiddelde averages of this course, keyed by source class id.
            for (ReportAverage average : averages) {
                if (average.getType().equals(ReportAverage.AverageType.klasgemiddelde) && average.getCourseId().equals(course.getId())) {
                    courseReport.getAverages().put(average.getSourceClassId(), average.getValue());
                }
            }
            HashMap<Long, ReportCell> cellMap = new HashMap<>();

            for (ReportResult result : results) {
                // Results for pupils outside the pupils list get no cell.
                if (!pupilIds.contains(result.getPupilId())) {
                    continue;
                }
                ReportCell cell = new ReportCell();
                cell.setClassID(result.getClassId());
                cell.setSourceClassID(result.getSourceClassId());
                cell.setPupilID(result.getPupilId());
                cell.setCourseID(course.getId());
                // When several grades match the course, the last one wins; when none matches, the
                // grade stays unset.
                for (ReportGrade grade : result.getGrades()) {
                    if (course.getId().equals(grade.getCourseId())) {
                        cell.setGrade(grade.getGrade());
                    }
                }
                cellMap.put(cell.getPupilID(), cell);
            }
            // info and rating
            for (ReportInfo info : infos) {
                ReportCell cell;
                // An info for a pupil without a result row gets a new cell built from the info's
                // ids. Infos are not filtered by pupilIds, but the pupil loop below reads only
                // listed pupils.
                if (cellMap.containsKey(info.getPupilID())) {
                    cell = cellMap.get(info.getPupilID());
                } else {
                    cell = new ReportCell();
                    cell.setClassID(info.getClassID());
                    cell.setSourceClassID(info.getSourceClassID());
                    cell.setPupilID(info.getPupilID());
                    cell.setCourseID(course.getId());
                }
                // Info and rating are copied only when source class, course and pupil all match.
                // Otherwise the cell is still stored, without them.
                if (cell.getSourceClassID().equals(info.getSourceClassID()) && cell.getCourseID().equals(info.getCourseID()) && cell.getPupilID().equals(info.getPupilID())) {
                    cell.setInfo(info.getInfo());
                    cell.setRating(info.getRating());
                }
                cellMap.put(cell.getPupilID(), cell);
            }
            for (Pupil pupil : pupils) {
                ReportCell cell = cellMap.get(pupil.getPupilId());
                if (cell != null) {
                    // A pupil with a cell is skipped when its class is in noLabels, or when the
                    // course has a label set that lacks the class. A course absent from mapLabels
                    // allows every class. For example, mapLabels {3: {7}} with class 8 on course 3
                    // records a label error for 8.
                    if (noLabels.contains(cell.getClassID()) || (mapLabels.get(course.getId()) != null && !mapLabels.get(course.getId()).contains(cell.getClassID()))) {
                        courseReport.addLabelErrorClass(cell.getClassID());
                        continue;
                    }
                    courseReport.getReportCells().add(cell);
                } else {
                    // pupil does not have a cell
                    if (noLabels.contains(pupil.getClassId())) {
                        // we ignore this pupil because the class has no label
                        courseReport.addLabelErrorClass(pupil.getClassId());
                    } else {
                        pupil.getFullName();
                        // A pupil with no result and no info still gets an empty cell, so every
                        // pupil not excluded by labels appears in the report.
                        cell = new ReportCell();
                        cell.setPupilID(pupil.getPupilId());
                        cell.setClassID(pupil.getClassId());
                        cell.setSourceClassID(pupil.getSourceClass());
                        cell.setCourseID(course.getId());
                        courseReport.getReportCells().add(cell);
                    }
                }
            }
            courseReports.add(courseReport);
        }

        // Applied after all reports are built, with the same flag for every course.
        boolean gradebookContainsRatings = report.isRating();
        for (CourseReport courseReport : courseReports) {
            courseReport.setRating(gradebookContainsRatings);
        }
        return courseReports;
    }


}
