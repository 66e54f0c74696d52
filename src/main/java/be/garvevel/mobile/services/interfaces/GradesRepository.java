/*
 * Declares the grade data operations as RxJava Singles: recent grades, the periods and initial
 * period of a school year, projects, reports and evaluation grades. By extending ReportRepository
 * it also inherits getReportDownloadURL.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.grades.DashboardGrade;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.InitialPeriodResponseObject;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.services.utils.WSResponseProjects;

import io.reactivex.Single;

import java.util.List;

public interface GradesRepository extends ReportRepository {

    Single<List<DashboardGrade>> getRecentGrades();

    Single<List<Period>> getPeriods(int schoolYearId);

    /**
     * Takes the school year id as a boxed Long, while getPeriods takes a primitive int for the
     * same kind of id.
     */
    Single<InitialPeriodResponseObject> getInitialPeriod(Long schoolYearId);

    Single<WSResponseProjects> getProjects(String projectTypeName, String template, Integer prevYearCount, int groupId);

    Single<List<Report>> getReports();

    Single<List<GradesCourse>> evaluationGrades(long evalId, int projectId, int projectTypeId);
}
