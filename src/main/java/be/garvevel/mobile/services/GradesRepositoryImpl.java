/*
 * Sends grades RPCs through GradesService and shapes some of the replies. Parameters are
 * positional JSON arrays built by string concatenation and posted to a method URL. Period lists
 * are flattened, with header rows turned into labels. The projects reply is parsed with a
 * streaming reader, and each template gets a count of the projects that use it. Reports are
 * regrouped by class.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.grades.DashboardGrade;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.InitialPeriodResponseObject;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.grades.Project;
import be.garvevel.mobile.model.grades.Template;
import be.garvevel.mobile.model.lvs.BaseSkoreItem;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.ReportDownload;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.retrofit.GradesService;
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

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GradesRepositoryImpl extends BaseApiRepository implements GradesRepository {

  public final GradesService service;

  @Inject
  public GradesRepositoryImpl(
      SessionManager sessionManager,
      GradesService gradesService,
      SharedPreferencesManager sharedPreferencesManager) {
    super(sessionManager, sharedPreferencesManager);
    this.service = gradesService;
  }

  /**
   * Overload that takes only the method name, e.g. "periods" gives
   * "/Grades/Service/request?method=periods". getRecentGrades uses a different path written out in
   * full.
   */
  public final String getUrl(String rpcName) {
    return "/Grades/Service/request?method=" + rpcName;
  }

  @Override
  public Single<List<Period>> getPeriods(int year) {
    return service.getPeriods(getUrl("periods"), "[" + year + "]")
        .map(
            periods -> {
              List<Period> formattedPeriods = new ArrayList<>();
              // Header rows are dropped, and each later non-header period gets the label of the
              // latest header. For example, [H1, A, B, H2, C] gives A and B labelled H1 and C
              // labelled H2. Periods before the first header keep no header label.
              Period header = null;

              for (Period period : periods) {
                if (!period.isHeader()) {
                  if (header != null) {
                    period.setLabelHeader(header.getLabel());
                  }
                  formattedPeriods.add(period);
                } else {
                  header = period;
                }
              }
              return formattedPeriods;
            });
  }

  @Override
  public Single<ReportDownload> getReportDownloadURL(
      int itemID, int specifiedItemUserID, int period) {
    // The server reads the parameters by position: item, user, then period.
    return service.getReportDownloadURL(
        getUrl("getDownloadUrl"), "[" + itemID + "," + specifiedItemUserID + "," + period + "]");
  }

  /**
   * Parses the projects response and counts, for every template, the projects that use it.
   */
  @Override
  public Single<WSResponseProjects> getProjects(
      String year, String period, Integer followedUserID, int jsonProjectCheck) {
    return service
        .getProjects(
            getUrl("projects"),
            "[" + year + "," + period + "," + false + "," + followedUserID + "," + jsonProjectCheck + "]")
        .map(
            jsonElementSupplier -> {
              WSResponseProjects projectResponse = new WSResponseProjects();

              // The reply element is re-read as text; lenient mode accepts slightly malformed
              // JSON.
              JsonReader reader = new JsonReader(new StringReader(jsonElementSupplier.toString()));
              reader.setLenient(true);
              try {

                // Unwraps one outer object or array before JsonReaderHelper reads the payload,
                // then closes whichever token follows.
                JsonToken token = reader.peek();
                if (token.equals(JsonToken.BEGIN_OBJECT)) {
                  reader.beginObject();
                } else if (token.equals(JsonToken.BEGIN_ARRAY)) {
                  reader.beginArray();
                }

                projectResponse = JsonReaderHelper.getWSResponseProjects(reader);

                token = reader.peek();
                if (token.equals(JsonToken.END_OBJECT)) {
                  reader.endObject();
                } else if (token.equals(JsonToken.END_ARRAY)) {
                  reader.endArray();
                }

                reader.close();

              } catch (IOException e) {
              }

              // An IOException above is swallowed, so this runs on whatever response exists by
              // then. Each project adds 1 to every template with the same ID, on top of any count
              // already there; for example, three projects on template 7 raise its count by 3.
              for (Project project : projectResponse.getProjects()) {
                Long projectTemplateId = project.getTemplateId();
                for (Template template : projectResponse.getTemplates()) {
                  if (template.getId().equals(projectTemplateId)) {
                    template.setCount(template.getCount() + 1);
                  }
                }
              }

              // Side effect: the icons are stored in the shared GradesDataHelper singleton,
              // replacing earlier ones.
              GradesDataHelper.INSTANCE.setProjectGradeIcons(projectResponse.getBase64Icons());

              return projectResponse;
            });
  }

  @Override
  public Single<List<DashboardGrade>> getRecentGrades() {
    return service
        .getRecentGrades("/Grades/Rpc/request?method=getRecentResults")
        .map(response -> response.getEvals());
  }

  @Override
  public Single<List<GradesCourse>> evaluationGrades(long userId, int projectId, int templateId) {

    // A userId of 0 means the user signed in to the current session.
    if (userId == 0) {
      userId = sessionManager.getSession().getAccount().getUserID();
    }

    return service.getEvaluationGrades(
        getUrl("evaluationGrades"), "[" + userId + "," + projectId + "," + templateId + "]");
  }

  @Override
  public Single<List<Report>> getReports() {
    return service
        .getReports(getUrl("reports"), null)
        .map(
            reports -> {
              // Group the reports per class
              HashMap<Integer, ArrayList<Report>> map = new HashMap<>();

              for (BaseSkoreItem item : reports) {
                final int key = item.getSkoreClassID();

                if (!map.containsKey(key)) map.put(key, new ArrayList<>());

                ArrayList<Report> list = map.get(key);
                if (list != null) list.add((Report) item);
              }

              ArrayList<Report> reportsSorted = new ArrayList<>();
              for (Integer key : map.keySet()) {
                List<Report> list = map.get(key);
                if (list != null) reportsSorted.addAll(list);
              }

              return reportsSorted;
            });
  }

  @Override
  public Single<InitialPeriodResponseObject> getInitialPeriod(Long userId) {
    return service.getInitialPeriod(getUrl("getInitialPeriod"), "[null]");
  }
}
