/*
 * Client for the server's gradebook API, covering classic evaluations, grades, reports and
 * periods, plus project, category and presence data. Nearly every method packs its arguments into
 * a JSON array of positional parameters, either with org.json or by joining Gson output with
 * commas. It then passes that string and a URL from getUrl("Gradebook", action) to the Retrofit
 * GradebookService and returns the resulting Single or Completable, sometimes mapped to a simpler
 * value. The order of elements in each array is what the server reads, so it must not be
 * rearranged to match the Java parameter order. postSaveReportInfo, saveCategoryGradesPhone and
 * saveNewEvaluation also announce results on the shared Otto Bus.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.events.GradebookEvaluationSavedDeletedEvent;
import be.garvevel.mobile.events.GradebookProjectGradesSavedEvent;
import be.garvevel.mobile.events.GradebookReportInfoSavedEvent;
import be.garvevel.mobile.model.Converter;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.gradebook.ChildColumn;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.EvaluationProperties;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Model;
import be.garvevel.mobile.model.gradebook.ReportAverage;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.ReportInfo;
import be.garvevel.mobile.model.gradebook.ReportResult;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Group;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectPresence;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebook.responses.CheckSubEvaluationsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetEvaluationsAndGradesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPeriodsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportResultsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.NewEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveEvalPropertiesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveNewEvaluationResponseObject;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.exceptions.SmscHttpException;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.CheckMaxResponse;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;
import be.garvevel.mobile.services.responses.ServiceCallback;
import be.garvevel.mobile.services.retrofit.GradebookService;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class GradebookRepositoryImpl extends BaseApiRepository implements GradebookRepository {

    /**
     * Used here only by saveCategoryGradesPhone, which subscribes itself and needs the work on the
     * IO scheduler and the result on the UI scheduler.
     */
    public final SchedulerProvider schedulerProvider;
    /**
     * Injected Gson, whose settings come from the caller's configuration. It serializes contexts,
     * templates, pupils and filters, and parses the report arrays in getReportResults.
     */
    public final Gson mGson;
    public final Gson mGsonAllowNullExpose;
    public final GradebookService service;
    public final Bus mBus;

    /**
     * The session manager goes to the base class; getGradebookShared and getNavigation later read
     * the current user through the inherited sessionManager.
     */
    @Inject
    public GradebookRepositoryImpl(GradebookService service, SchedulerProvider schedulerProvider, Gson gson, Bus bus, SessionManager sessionManager, SharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
        this.schedulerProvider = schedulerProvider;
        this.mGson = gson;
        this.mBus = bus;
        this.mGsonAllowNullExpose = new GsonBuilder()
                .serializeNulls()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    /**
     * Sends a one-element array, for example id 42 gives "[42]", and reduces the response to its
     * cumulation flag.
     */
    @Override
    public Single<Boolean> checkCumulationForCount(Long evaluationID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(evaluationID);
        return service.checkCumulationForCount(getUrl("Gradebook", "checkCumulationForCount"), jsonArr.toString())
                .map(response -> response.isCumulation());
    }

    /**
     * Payload is [columnID, value], for example [7,12.5]; the server's verdict is returned
     * unchanged.
     */
    @Override
    public Single<CheckMaxResponse> checkMax(Long columnID, Float value) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(columnID);
        jsonArr.put(value);
        return service.checkMax(getUrl("Gradebook", "checkMax"), jsonArr.toString());
    }

    /**
     * The ids are sent as one nested array argument, so ["a","b"] becomes [["a","b"]] and an empty
     * list becomes [[]].
     */
    @Override
    public Single<CheckSubEvaluationsResponseObject> checkSubEvaluations(List<String> evaluationIDs) {
        JSONArray jsonArr = new JSONArray();
        JSONArray arr1 = new JSONArray();
        for (String id : evaluationIDs) arr1.put(id);
        jsonArr.put(arr1);
        return service.checkSubEvaluations(getUrl("Gradebook", "checkSubEvaluations"), jsonArr.toString());
    }

    /**
     * Positional order is context, id list, evaluation id, flag, for example
     * [{context},["3","4"],15,true]; only the success flag of the reply is kept.
     */
    @Override
    public Single<Boolean> connectToCumulColumns(GradebookContext context, List<String> ids, long evaluationID, boolean doAutomatic) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        JSONArray arr2 = new JSONArray();
        for (String id : ids) arr2.put(id);
        jsonArr.put(arr2);
        jsonArr.put(evaluationID);
        jsonArr.put(doAutomatic);

        return service.connectToCumulColumns(getUrl("Gradebook", "connectToCumulColumns"), jsonArr.toString())
                .map(response -> response.isSuccess());
    }

    /**
     * Unlike most calls here, the period comes first and the context last: [periodID,
     * evaluationID, context].
     */
    @Override
    public Single<DeleteEvaluationResponseObject> deleteEvaluation(Long evaluationID, GradebookContext context, long periodID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(periodID);
        jsonArr.put(evaluationID);
        jsonArr.put(context.getContextAsJson());

        return service.deleteEvaluation(getUrl("Gradebook", "deleteEvaluation"), jsonArr.toString());
    }

    /**
     * The fixed string "evaluations" is sent as the fifth positional value, after the course ids.
     */
    @Override
    public Single<List<ArchiveGrade>> getArchivedGradesEvaluations(long schoolyearId, long periodId, long pupilId, List<Course> courses) {
        JSONArray coursesArray = getCoursesAsJsonArray(courses);
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(schoolyearId);
        jsonArr.put(periodId);
        jsonArr.put(pupilId);
        jsonArr.put(coursesArray);
        jsonArr.put("evaluations");

        return service.getArchivedGrades(getUrl("Gradebook", "getArchivedGrades"), jsonArr.toString());
    }

    /**
     * The server returns a flat category list. The map step marks every category that has at least
     * one child and records each category's whole ancestor chain.
     */
    @Override
    public Single<List<Category>> getCategoriesList(ProjectContext context, Template template) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGson.toJson(template)).append("]");
        return service.getCategoriesList(getUrl("Gradebook", "getCategoriesList"), params.toString()).map(categories -> {
            // Shallow copy, so flags and parent ids set below land on the same Category objects
            // the service produced.
            final ArrayList<Category> tempList = new ArrayList<>(categories);
            HashMap<String, String> parents = new HashMap<>();
            for (Category category : tempList) {
                // Builds a child-to-parent lookup; categories without a parent are left out, which
                // is what ends the upward walk in the second loop.
                if (category.getParentId() != null) {
                    parents.put(category.getId(), category.getParentId());
                }
                // Scans the original list for any category naming this one as parent; one match is
                // enough to set the flag, hence the break.
                for (Category category2 : categories) {
                    if (category.getId().equals(category2.getParentId())) {
                        category.setHasChildren(true);
                        break;
                    }
                }
            }
            // Runs only after the first loop has filled the whole lookup. If C has parent B and B
            // has parent A, the map is {C:B, B:A}, so C gets B then A, B gets A, and A gets
            // nothing.
            for (Category category : tempList) {
                String parent = parents.get(category.getId());
                while (parent != null) {
                    category.addParentId(parent);
                    parent = parents.get(parent);
                }
            }
            return tempList;
        });
    }

    /**
     * Payload is [context, template, pupil], each serialized separately with the injected Gson and
     * joined by hand.
     */
    @Override
    public Single<List<ProjectGrade>> getCategoryGradesByPupil(ProjectContext context, Template template, Pupil pupil) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGson.toJson(template)).append(",");
        params.append(mGson.toJson(pupil)).append("]");
        return service.getCategoryGradesByPupil(getUrl("Gradebook", "getCategoryGradesByPupil"), params.toString());
    }

    /**
     * The period id is placed before round here, the reverse of the Java parameter order.
     */
    @Override
    public Single<List<ChildColumn>> getChildColumns(Long classID, Long courseID, List<Long> gradebookFilter, GradebookContext context, int round, long periodID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(classID);
        jsonArr.put(courseID);
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(periodID);
        jsonArr.put(round);

        return service.getChildColumns(getUrl("Gradebook", "getChildColumns"), jsonArr.toString());
    }

    /**
     * Only course ids travel to the server; an empty list yields [].
     */
    public final JSONArray getCoursesAsJsonArray(List<Course> courses) {
        JSONArray coursesArray = new JSONArray();
        for (Course course : courses) {
            coursesArray.put(course.getId());
        }
        return coursesArray;
    }

    /**
     * Payload order is context, class id, course id, course id array, period id.
     */
    @Override
    public Single<List<CumulColumn>> getCumulColumns(GradebookContext context, Long classID, Long courseID, List<Course> courses, long periodID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(classID);
        jsonArr.put(courseID);
        jsonArr.put(getCoursesAsJsonArray(courses));
        jsonArr.put(periodID);

        return service.getCumulColumns(getUrl("Gradebook", "getCumulColumns"), jsonArr.toString());
    }

    /**
     * Same payload shape as getEvaluationsInContext; only the action name sent to the server
     * differs.
     */
    @Override
    public Single<GetEvaluationsAndGradesResponseObject> getEvaluationsAndGradesInContext(GradebookContext context, List<Long> gradebookFilter, Long round) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(round);

        return service.getEvaluationsAndGradesInContext(getUrl("Gradebook", "getEvaluationsAndGradesInContext"), jsonArr.toString());
    }

    /**
     * Identical arguments to getEvaluationsAndGradesInContext, aimed at the evaluations-only
     * action.
     */
    @Override
    public Single<GetEvaluationsAndGradesResponseObject> getEvaluationsInContext(GradebookContext context, List<Long> gradebookFilter, Long round) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(round);

        return service.getEvaluationsInContext(getUrl("Gradebook", "getEvaluationsInContext"), jsonArr.toString());
    }


    @Override
    public Single<GradebookConfig> getGradebookConfig(ProjectContext context, Template projectTemplate) {

        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGsonAllowNullExpose.toJson(projectTemplate)).append("]");
        return service.getGradebookConfig(getUrl("Gradebook", "getGradebookConfig"), params.toString());

    }

    /**
     * Takes no arguments from the caller; the payload is the logged-in user's id, so a session
     * with an account must exist when this is called.
     */
    @Override
    public Single<List<SharedGradebook>> getGradebookShared() {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(sessionManager.getSession().getAccount().getUserID());
        return service.getGradebookShared(getUrl("Gradebook", "getGradebookShared"), jsonArr.toString());
    }

    /**
     * Same first three elements as the other context queries, with the evaluation id appended as a
     * fourth.
     */
    @Override
    public Single<GetEvaluationsAndGradesResponseObject> getGradesInContext(GradebookContext context, List<Long> gradebookFilter, Long round, Long evaluationID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(round);
        jsonArr.put(evaluationID);

        return service.getGradesInContext(getUrl("Gradebook", "getGradesInContext"), jsonArr.toString());
    }

    /**
     * Copies the ids in order; an empty filter gives [].
     */
    public final JSONArray getListLongAsJsonArray(List<Long> gradebookFilter) {
        JSONArray arr2 = new JSONArray();
        for (Long id : gradebookFilter) arr2.put(id);
        return arr2;
    }

    /**
     * Built by string concatenation, so user id 123 becomes "[123]".
     */
    @Override
    public Single<List<Model>> getNavigation() {
        StringBuilder params = new StringBuilder("[");
        params.append(String.valueOf(sessionManager.getSession().getAccount().getUserID())).append("]");
        return service.getNavigation(getUrl("Gradebook", "getNavigation"), params.toString());
    }

    /**
     * The shared gradebook is appended as a third element only when non-null. If its Gson output
     * cannot be reparsed, the stack trace is printed and the request still goes out with two
     * elements.
     */
    @Override
    public Single<GetPeriodsResponseObject> getPeriods(GradebookContext context, List<Course> courses, SharedGradebook sharedGradebook) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getCoursesAsJsonArray(courses));
        // Gson output is reparsed into a JSONObject so it nests as an object inside the array, not
        // as a quoted string.
        if (sharedGradebook != null) {
            try {
                String json = mGson.toJson(sharedGradebook);
                JSONObject jsonObj = new JSONObject(json);
                jsonArr.put(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return service.getPeriods(getUrl("Gradebook", "getPeriods"), jsonArr.toString());

    }

    /**
     * The date string is passed through as given; its format is up to the caller and the server.
     */
    @Override
    public Single<List<GradePresenceHour>> getPresenceHourBlocksByPupilAndDate(long pupilId, String date) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(pupilId);
        jsonArr.put(date);
        return service.getPresenceHourBlocksByPupilAndDate(getUrl("Gradebook", "getPresenceHourBlocksByPupilAndDate"), jsonArr.toString());
    }

    @Override
    public Single<List<ProjectPresence>> getPresencesByPupil(ProjectContext context, Template template, Pupil pupil) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGson.toJson(template)).append(",");
        params.append(mGson.toJson(pupil)).append("]");
        return service.getPresencesByPupil(getUrl("Gradebook", "getPresencesByPupil"), params.toString());
    }

    /**
     * Overload taking a raw pupil id; the variant further down sends a whole serialized Pupil to
     * the same action.
     */
    @Override
    public Single<GetPresencesSchoolyearObject> getPresencesDetailsByPupilAndDate(long id, String date) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(id);
        jsonArr.put(date);

        return service.getPresencesDetailsByPupilAndDate(getUrl("Gradebook", "getPresencesDetailsByPupilAndDate"), jsonArr.toString());
    }

    @Override
    public Single<List<Project>> getProjectList(ProjectContext context, Template template) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGson.toJson(template)).append("]");
        return service.getProjectList(getUrl("Gradebook", "getProjectList"), params.toString());
    }

    /**
     * The server answers with groups of classes of pupils. The map flattens them group by group
     * and class by class, and a pupil listed in two classes appears twice.
     */
    @Override
    public Single<List<Pupil>> getPupilTree(ProjectContext context) {
        String params = "[" + mGson.toJson(context) + "]";
        return service.getPupilTree(getUrl("Gradebook", "getPupilTree"), params).map(groups -> {
            List<Pupil> pupils = new ArrayList<>();
            for (Group group : groups) {
                for (be.garvevel.mobile.model.gradebook.projects.Class class1 : group.getClasses()) {
                    pupils.addAll(class1.getPupils());
                }
            }
            return pupils;
        });
    }

    /**
     * Calls the same getPupilTree action with an extra true flag and the datetime spliced between
     * literal quotes; the reply object's pupil list is returned directly.
     */
    @Override
    public Single<List<Pupil>> getPupilTreeWithPresences(ProjectContext context, String datetime) {
        String params = "[" + mGson.toJson(context) + "," + "true" + ",\"" + datetime + "\"]";
        return service.getPupilTreeWithPresences(getUrl("Gradebook", "getPupilTree"), params).map(gradebookPupilTreePresences -> gradebookPupilTreePresences.getPupils());
    }

    /**
     * Payload order is context, filter ids, course ids.
     */
    @Override
    public Single<List<be.garvevel.mobile.model.gradebook.Pupil>> getPupilsInContext(GradebookContext context, List<Long> gradebookFilter, List<Course> courses) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(getCoursesAsJsonArray(courses));

        return service.getPupilsInContext(getUrl("Gradebook", "getPupilsInContext"), jsonArr.toString());

    }

    /**
     * The response arrives as a raw string and is parsed by hand. Each list and the labels map
     * fall back to empty when their key is missing or of the wrong type, but openReport and
     * infoMaxlength must be present.
     */
    @Override
    public Single<GetReportResultsResponseObject> getReportResults(GradebookContext context, List<Long> gradebookFilter, Long reportID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(reportID);

        return service.getReportResults(getUrl("Gradebook", "getReportResultsInContext"), jsonArr.toString()).map(s -> {

            // A body that is not a JSON object throws here; since the map function may throw, that
            // fails the Single.
            JSONObject json = new JSONObject(s);

            ArrayList<ReportResult> reportResults = new ArrayList<>();
            // A missing or non-array "results" key leaves the empty list in place; the same
            // pattern repeats for averages and infos.
            try {
                JSONArray resultsArray = json.getJSONArray("results");
                reportResults = mGson.fromJson(resultsArray.toString(), new TypeToken<ArrayList<ReportResult>>() {
                }.getType());
            } catch (JSONException e) {
                /* not an array: keep reportResults as an empty list */
            }

            ArrayList<ReportAverage> reportAverages = new ArrayList<>();
            try {
                JSONArray averagesArray = json.getJSONArray("averages");
                reportAverages = mGson.fromJson(averagesArray.toString(), new TypeToken<ArrayList<ReportAverage>>() {
                }.getType());
            } catch (JSONException e) {
                /* not an array: keep reportAverages as an empty list */
            }

            ArrayList<ReportInfo> reportInfos = new ArrayList<>();
            try {
                JSONArray infosArray = json.getJSONArray("infos");
                reportInfos = mGson.fromJson(infosArray.toString(), new TypeToken<ArrayList<ReportInfo>>() {
                }.getType());
            } catch (JSONException e) {
                /* not an array: keep reportInfos as an empty list */
            }

            // Unlike the lists, this key is required: getInt throws when it is absent or not
            // numeric, which fails the Single.
            int openReport = json.getInt("openReport");


            // Maps each label key, parsed as a Long, to a list of ids.
            HashMap<Long, ArrayList<Long>> labels = new HashMap<>();

            try {
                JSONObject labelsObj = json.getJSONObject("labels");
                Iterator<String> keys = labelsObj.keys();
                // Each value may be an array or a single number. For example {"5":[1,2],"6":3}
                // becomes {5:[1,2], 6:[3]}.
                while (keys.hasNext()) {
                    String key = keys.next();
                    Long labelKey = Long.valueOf(key);
                    try {
                        ArrayList<Long> tmpList = mGson.fromJson(labelsObj.getJSONArray(key).toString(), new TypeToken<ArrayList<Long>>() {
                        }.getType());
                        labels.put(labelKey, tmpList);
                    } catch (Exception e) { //here in case type is not an array
                        ArrayList<Long> singleValueList = new ArrayList<>();
                        // If the value is neither an array nor a number, getLong throws a
                        // JSONException. That escapes to the outer catch, so the remaining keys
                        // are skipped and only the labels read so far are kept.
                        singleValueList.add(labelsObj.getLong(key));
                        labels.put(labelKey, singleValueList);
                    }
                }
            } catch (JSONException e) {
            }

            // The key is spelled with a lowercase l, and it is required in the same way as
            // openReport.
            int infoMaxLength = json.getInt("infoMaxlength");
            return new GetReportResultsResponseObject(reportResults, reportAverages, reportInfos, openReport, labels, infoMaxLength);
        });
    }

    /**
     * The second element is always an empty array; the shared gradebook is an optional third
     * element, added as in getPeriods.
     */
    @Override
    public Single<GetReportsResponseObject> getReports(GradebookContext context, SharedGradebook sharedGradebook) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(new JSONArray());
        if (sharedGradebook != null) {
            try {
                String json = mGson.toJson(sharedGradebook);
                JSONObject jsonObj = new JSONObject(json);
                jsonArr.put(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return service.getReports(getUrl("Gradebook", "getReports"), jsonArr.toString());
    }


    /**
     * Builds [{"id": 12}] for class 12. A null classId is written as the literal null, because
     * String.valueOf receives it as an Object.
     */
    @Override
    public Single<HashMap<String, String>> getRubricsMap(Integer classId) {
        StringBuilder params = new StringBuilder("[");
        params.append("{\"id\": ").append(String.valueOf(classId)).append("}");
        params.append("]");

        // Copies the service's map into a HashMap to match the declared return type.
        return service.getRubricsMap(getUrl("Gradebook", "getRubricsMap"), params.toString()).map(data -> new HashMap<String, String>(data));
    }

    @Override
    public Single<List<Template>> getTemplateAndProjectList(ProjectContext context) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append("]");
        return service.getTemplateAndProjectList(getUrl("Gradebook", "getTemplateAndProjectList"), params.toString());
    }

    @Override
    public Single<List<Template>> getTemplateList(ProjectContext context) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append("]");
        return service.getTemplateList(getUrl("Gradebook", "getTemplateList"), params.toString());
    }

    /**
     * Sends [evaluationID] and keeps only the reply's hasGrades flag.
     */
    @Override
    public Single<Boolean> hasGrades(Long evaluationID) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(evaluationID);
        return service.hasGrades(getUrl("Gradebook", "hasGrades"), jsonArr.toString()).map(response -> response.hasGrades());
    }

    /**
     * Course ids are collected inline, giving the same result as getCoursesAsJsonArray. The order
     * is school year, courses, context.
     */
    @Override
    public Single<InitGradebookResponseObject> initGradebook(long schoolyearId, List<Course> courses, GradebookContext context) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(schoolyearId);
        JSONArray coursesArray = new JSONArray();
        for (Course course : courses) coursesArray.put(course.getId());
        jsonArr.put(coursesArray);
        jsonArr.put(context.getContextAsJson());

        return service.initGradebook(getUrl("Gradebook", "initGradebook"), jsonArr.toString());
    }

    /**
     * Saves a report cell's info and, when isRating is set, its rating as a second property
     * object, for example [[{...prop:"info"},{...prop:"rating"}]]. The call is asynchronous and
     * reports through the listener, or through bus events when no listener is given.
     */
    @Override
    public void postSaveReportInfo(Long classID, Long pupilId, Long courseID, Long reportId, boolean isRating, String rating, String info, final ServiceCallback<GradebookStatusCodeStringResponse> listener) {
        JSONArray paramsJson = new JSONArray();
        try {
            JSONObject paramJsonRubric = new JSONObject();
            paramJsonRubric.put("classID", classID);
            paramJsonRubric.put("pupilID", pupilId);
            paramJsonRubric.put("courseID", courseID);
            paramJsonRubric.put("reportID", reportId);
            paramJsonRubric.put("prop", "info");
            paramJsonRubric.put("value", info);
            paramsJson.put(paramJsonRubric);
        } catch (JSONException e) {
        }

        // The rating entry is added only when isRating is true; otherwise the rating argument is
        // never sent.
        if (isRating) {
            try {
                JSONObject paramJsonReport = new JSONObject();
                paramJsonReport.put("classID", classID);
                paramJsonReport.put("pupilID", pupilId);
                paramJsonReport.put("courseID", courseID);
                paramJsonReport.put("reportID", reportId);
                paramJsonReport.put("prop", "rating");
                paramJsonReport.put("value", rating);
                paramsJson.put(paramJsonReport);
            } catch (JSONException e) {
            }
        }
        // The property array is wrapped once more, so the server receives a single argument
        // holding the list of changes.
        final StringBuilder params = new StringBuilder("[");
        params.append(paramsJson.toString());
        params.append("]");

        // Without a caller listener, a default is used that only posts bus events. A 202 reply
        // posts an event with flags (false, true); otherwise a body whose "state" is 1 posts one
        // with (true, false). Every other outcome, including transport failures, is silently
        // ignored.
        final ServiceCallback<GradebookStatusCodeStringResponse> finalListener = (listener != null) ? listener : new ServiceCallback<GradebookStatusCodeStringResponse>() {

            @Override
            public void onFailure(int statusCode) {
            }

            @Override
            public void onSuccess(GradebookStatusCodeStringResponse response) {
                // Only a 202 triggers the first event; a 200 or any other code falls through to
                // inspecting the body.
                if (response.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED) {
                    mBus.post(new GradebookReportInfoSavedEvent(false, true, classID, pupilId, courseID, reportId, isRating, rating, info));
                } else if (response.getResponse() != null) {
                    try {
                        // Unparseable bodies are logged and produce no event.
                        JSONObject body = new JSONObject(response.getResponse());
                        if (body.has("state") && body.getInt("state") == 1) {
                            mBus.post(new GradebookReportInfoSavedEvent(true, false, classID, pupilId, courseID, reportId, isRating, rating, info));
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            }
        };


        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // onResponse covers non-2xx codes too. Every HTTP reply, error or not, goes to
                // onSuccess with its code. Only transport-level failures reach onFailure. An error
                // response has a null body(), which the default callback then skips.
                finalListener.onSuccess(new GradebookStatusCodeStringResponse(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finalListener.onFailure(OkHttpUtils.getStatusCodeFromThrowable(t));
            }
        };

        // enqueue returns at once; the callback runs later on Retrofit's callback thread.
        service.saveReportInfo(getUrl("Gradebook", "saveReportInfo"), params.toString())
                .enqueue(callback);
    }

    /**
     * Payload is [context, filter]; the Completable carries no result, only completion or error.
     */
    @Override
    public Completable registerUsedFilter(ProjectContext context, TemplateFilter templateFilter) {

        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGson.toJson(templateFilter)).append("]");
        return service.registerUsedFilter(getUrl("Gradebook", "registerUsedFilter"), params.toString());
    }

    @Override
    public Completable removeProject(ProjectContext context, Project project) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGsonAllowNullExpose.toJson(project)).append("]");
        return service.removeProject(getUrl("Gradebook", "removeProject"), params.toString());
    }


    /**
     * Here the filter ids come before the context, unlike the other context queries.
     */
    @Override
    public Single<NewEvaluationResponseObject> requestNewEvaluation(GradebookContext context, List<Long> gradebookFilter, Long round) {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(getListLongAsJsonArray(gradebookFilter));
        jsonArr.put(context.getContextAsJson());
        jsonArr.put(round);

        return service.requestNewEvaluation(getUrl("Gradebook", "requestNewEvaluation"), jsonArr.toString());
    }

    /**
     * Only grades for leaf categories are sent: a category that is a title, a course or has
     * children is dropped. The hasChildren flag therefore needs to be set already, for example by
     * getCategoriesList, and each grade must have a category.
     */
    @Override
    public Single<List<ProjectGrade>> saveCategoryGrades(ProjectContext context, Project project, List<ProjectGrade> projectGrades) {
        List<ProjectGrade> gradesArray = new ArrayList<>();
        for (ProjectGrade currentGrade : projectGrades) {
            if (!currentGrade.getCategory().isTitle() && !currentGrade.getCategory().isCourse() && !currentGrade.getCategory().isHasChildren())
                gradesArray.add(currentGrade);
        }
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGsonAllowNullExpose.toJson(project)).append(",");
        // Project and grades use the null-writing Gson, so cleared values go out as explicit
        // nulls.
        params.append(mGsonAllowNullExpose.toJson(gradesArray)).append("]");
        return service.saveCategoryGrades(getUrl("Gradebook", "saveCategoryGrades"), params.toString());
    }

    /**
     * Fire-and-forget variant. It subscribes itself, posts the saved grades to the bus on the UI
     * scheduler and only logs errors; the subscription is discarded, so it cannot be cancelled.
     */
    @Override
    public void saveCategoryGradesPhone(ProjectContext context, Project project, List<ProjectGrade> projectGrades) {
        saveCategoryGrades(context, project, projectGrades).compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                        result -> mBus.post(new GradebookProjectGradesSavedEvent(result)),
                        t -> Timber.e(t)
                );
    }

    /**
     * All arguments are packed into one EvaluationProperties object and sent as the array's only
     * element. It is serialized with the declared type, so Gson uses that class's fields.
     */
    @Override
    public Single<SaveEvalPropertiesResponseObject> saveEvalProperties(GradebookContext context, Evaluation evaluation, List<Column> columns, boolean deleteUserCumulColumns, boolean overwriteGenericCumulColumns, long periodID) {
        EvaluationProperties evalProperties = new EvaluationProperties(context.getContext(), evaluation, columns, deleteUserCumulColumns, overwriteGenericCumulColumns, periodID);
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(evalProperties, EvaluationProperties.class)).append("]");

        return service.saveEvalProperties(getUrl("Gradebook", "saveEvalProperties"), params.toString());
    }

    /**
     * Nothing runs until subscription. execute() then blocks the subscribing thread, so the caller
     * must subscribe on a background scheduler.
     */
    @Override
    public Single<GradebookStatusCodeStringResponse> saveGrades(Grade grade, GradebookContext context, long period) {
        return Single.create(new SingleOnSubscribe<GradebookStatusCodeStringResponse>() {

            @Override
            public void subscribe(SingleEmitter<GradebookStatusCodeStringResponse> emitter) throws IOException {
                ArrayList<Object> params = new ArrayList<>();
                // The single grade is wrapped in a list because the converter works on lists; the
                // payload is [converted grades, period, context].
                ArrayList<Grade> fakeGrades = new ArrayList<Grade>();
                fakeGrades.add(grade);
                params.add(Converter.convertGrades(fakeGrades));
                params.add(period);
                params.add(context.getContext());

                // Serialized with the null-writing, @Expose-only Gson, so grade fields set to null
                // reach the server as nulls.
                Response<String> response = service.saveGrades(getUrl("Gradebook", "saveGrades"), mGsonAllowNullExpose.toJson(params)).execute();
                // Non-2xx replies become SmscHttpException errors carrying the HTTP code. An
                // IOException from execute() is thrown out of subscribe, and Single.create turns
                // it into onError.
                if (response.isSuccessful()) {
                    emitter.onSuccess(new GradebookStatusCodeStringResponse(response.code(), response.body()));

                } else {
                    emitter.onError(new SmscHttpException(response.code()));
                }

            }
        });
    }

    /**
     * Uses the short EvaluationProperties constructor, carrying only the context, evaluation and
     * period.
     */
    @Override
    public Single<SaveNewEvaluationResponseObject> saveNewEvaluation(GradebookContext context, Evaluation evaluation, long periodID) {
        EvaluationProperties evalProperties = new EvaluationProperties(context.getContext(), evaluation, periodID);
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(evalProperties, EvaluationProperties.class)).append("]");

        Single<SaveNewEvaluationResponseObject> saveNew = service.saveNewEvaluation(getUrl("Gradebook", "saveNewEvaluation"), params.toString());
        // doAfterSuccess posts the bus event after the downstream subscriber has received the
        // result, on whatever thread emitted it. The event carries the new evaluation id and true.
        return saveNew.doAfterSuccess(
                saveNewEvaluationResponseObject ->
                        mBus.post(new GradebookEvaluationSavedDeletedEvent(saveNewEvaluationResponseObject.getEvaluationID(), true))
        );
    }

    /**
     * The project uses the null-writing Gson and the template the injected one; only the id from
     * the reply is returned.
     */
    @Override
    public Single<Long> saveProject(ProjectContext context, Project project, Template template) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(context)).append(",");
        params.append(mGsonAllowNullExpose.toJson(project)).append(",");
        params.append(mGson.toJson(template)).append("]");
        return service.saveProject(getUrl("Gradebook", "saveProject"), params.toString())
                .map(response -> response.getId());
    }

    /**
     * Sends the whole serialized pupil instead of an id, with the date spliced between literal
     * quotes, to the same action as the id-based overload.
     */
    @Override
    public Single<GetPresencesSchoolyearObject> getPresencesDetailsByPupilAndDate(Pupil pupil, String date) {
        StringBuilder params = new StringBuilder("[");
        params.append(mGson.toJson(pupil)).append(",").append("\"").append(date).append("\"").append("]");

        return service.getPresencesDetailsByPupilAndDate(getUrl("Gradebook", "getPresencesDetailsByPupilAndDate"), params.toString());
    }

    /**
     * Adapter for the full overload: class, pupil, course, rating and info come from the cell,
     * while the report supplies its id and whether a rating is saved.
     */
    @Override
    public void postSaveReportInfo(CourseReport report, ReportCell reportCell, ServiceCallback<GradebookStatusCodeStringResponse> serviceCallback) {
        postSaveReportInfo(reportCell.getClassID(), reportCell.getPupilID(), reportCell.getCourseID(), report.getId(), report.isRating(), reportCell.getRating(), reportCell.getInfo(), serviceCallback);
    }
}
