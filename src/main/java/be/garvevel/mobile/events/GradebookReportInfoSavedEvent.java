/*
 * Carries the outcome of saving report info: success and period-closed flags, the class, pupil,
 * course and report ids, and the info text.
 */
package be.garvevel.mobile.events;

public class GradebookReportInfoSavedEvent {
    public boolean periodClosed;
    public boolean success;

    public Long classId;
    public Long pupilId;
    public Long reportId;
    public Long courseId;
    public String info;

    /**
     * courseSgId and reportSgId land in courseId and reportId; the id fields are boxed Longs, so
     * any of them may hold null.
     */
    public GradebookReportInfoSavedEvent(boolean success, boolean periodClosed, Long classId, Long pupilId, Long courseSgId, Long reportSgId, boolean isMine, String topic, String info) {

        this.success = success;
        this.periodClosed = periodClosed;
        this.classId = classId;
        this.pupilId = pupilId;
        this.courseId = courseSgId;
        this.reportId = reportSgId;
        this.info = info;
    }
}
