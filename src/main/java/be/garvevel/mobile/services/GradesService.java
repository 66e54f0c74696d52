/*
 * Talks to the grades endpoints of the server through the injected Retrofit interface and turns
 * the replies into model objects. Most methods name a server method through getUrl and send their
 * arguments as a JSON array literal built by string concatenation. Each method returns a Single,
 * so no request is made until it is subscribed. getPeriods, getProjects and getReports reshape the
 * reply inside map, so that work runs when the reply arrives. getProjects also hands the decoded
 * icons to the shared GradesDataHelper instance.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.model.grades.DashboardGrade;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.InitialPeriodResponseObject;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.grades.Project;
import be.garvevel.mobile.model.grades.Template;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.ReportDownload;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.network.BaseApiService;
import be.garvevel.mobile.services.interfaces.IGradesService;
import be.garvevel.mobile.services.retrofit.RetrofitGradesService;
import be.garvevel.mobile.services.utils.JsonReaderHelper;
import be.garvevel.mobile.services.utils.WSResponseProjects;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import io.reactivex.Single;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GradesService extends BaseApiService implements IGradesService {

    public final RetrofitGradesService service;

    @Inject
    public GradesService(ISessionManager sessionManager, RetrofitGradesService service, ISharedPreferencesManager preferencesManager) {
        super(sessionManager, preferencesManager);
        this.service = service;
    }

    @Override
    public Single<List<GradesCourse>> evaluationGrades(long userID, int courseID, int periodID) {
        long uid = userID == 0L ? sessionManager.getSession().getAccount().getUserID() : userID;
        return service.getEvaluationGrades(getUrl("evaluationGrades"), "[" + uid + "," + courseID + "," + periodID + "]");
    }

    @Override
    public Single<InitialPeriodResponseObject> getInitialPeriod(Long courseID) {
        return service.getInitialPeriod(getUrl("getInitialPeriod"), "[null]");
    }

    @Override
    public Single<List<Period>> getPeriods(int periodsYearID) {
        return service.getPeriods(getUrl("periods"), "[" + periodsYearID + "]")
                .map(periods -> {
                    List<Period> withLabel = new ArrayList<>();
                    Period currentHeader = null;
                    for (Period period : periods) {
                        if (!period.isHeader()) {
                            if (currentHeader != null) {
                                period.setLabelHeader(currentHeader.getLabel());
                            }
                            withLabel.add(period);
                        } else {
                            currentHeader = period;
                        }
                    }
                    return withLabel;
                });
    }

    @Override
    public Single<WSResponseProjects> getProjects(String coursePeriodId, String studentID, Integer id, int limit) {
        // Arguments are concatenated unquoted, with a fixed false as the third item, so a null id
        // appears as the bare token null.
        return service.getProjects(getUrl("projects"), "[" + coursePeriodId + "," + studentID + ",false," + id + "," + limit + "]")
                .map(object -> {
                    // This stays the empty instance if reading fails before the helper returns,
                    // because IOExceptions below are swallowed.
                    WSResponseProjects response = new WSResponseProjects();
                    // The reply is re-serialised with toString and read leniently, so the reader
                    // also accepts looser JSON syntax than strict parsing allows.
                    JsonReader reader = new JsonReader(new StringReader(object.toString()));
                    reader.setLenient(true);
                    try {
                        // Any outer object or array is opened before the helper parses and closed
                        // afterwards, so the helper reads the wrapper's contents. A reply with
                        // neither wrapper is passed to the helper as is.
                        JsonToken token = reader.peek();
                        if (token.equals(JsonToken.BEGIN_OBJECT)) {
                            reader.beginObject();
                        } else if (token.equals(JsonToken.BEGIN_ARRAY)) {
                            reader.beginArray();
                        }

                        response = JsonReaderHelper.getWSResponseProjects(reader);

                        token = reader.peek();
                        if (token.equals(JsonToken.END_OBJECT)) {
                            reader.endObject();
                        } else if (token.equals(JsonToken.END_ARRAY)) {
                            reader.endArray();
                        }

                        reader.close();

                    } catch (IOException ignored) {
                    }

                    // Each template's count grows by the number of projects that reference its id.
                    // For example, projects with template ids 5, 5 and 7 add 2 to template 5 and 1
                    // to template 7. Counts start from whatever value the parsed template held.
                    for (Project project : response.getProjects()) {
                        Long projectTemplateId = project.getTemplateId();
                        for (Template template : response.getTemplates()) {
                            if (template.getId().equals(projectTemplateId)) {
                                template.setCount(template.getCount() + 1);
                            }
                        }
                    }
                    // This runs on every successful reply, including one where parsing failed and
                    // the response is still empty.
                    GradesDataHelper.INSTANCE.setProjectGradeIcons(response.getBase64Icons());
                    return response;
                });
    }

    @Override
    public Single<List<DashboardGrade>> getRecentGrades() {
        // This uses the Rpc path rather than getUrl's Service path, and it unwraps the grades list
        // from the reply object.
        return service.getRecentGrades("/Grades/Rpc/request?method=getRecentResults")
                .map(response -> response.getGrades());
    }

    @Override
    public Single<ReportDownload> getReportDownloadURL(int studentID, int periodID, int classID) {
        return service.getReportDownloadURL(getUrl("getDownloadUrl"), "[" + studentID + "," + periodID + "," + classID + "]");
    }

    @Override
    public Single<List<Report>> getReports() {
        // Reports are grouped by class ID and then flattened back into one list. Within a class
        // the input order is kept, but the order of the classes follows HashMap iteration, not
        // first appearance. Classes 3, 1, 3 end up with both class-3 reports next to each other.
        return service.getReports(getUrl("reports"), null).map(reports -> {
            Map<Integer, ArrayList<Report>> map = new HashMap<>();
            for (Report report : reports) {
                int classId = report.getSkoreClassID();
                if (!map.containsKey(classId)) {
                    map.put(classId, new ArrayList<>());
                }
                List<Report> list = map.get(classId);
                list.add(report);
            }
            List<Report> reportList = new ArrayList<>();
            for (int classId : map.keySet()) {
                reportList.addAll(map.get(classId));
            }
            return reportList;
        });
    }

    /**
     * Builds the Service endpoint path: "periods" gives /Grades/Service/request?method=periods.
     * The parameter shadows the service field.
     */
    public final String getUrl(String service) {
        return "/Grades/Service/request?method=" + service;
    }
}
