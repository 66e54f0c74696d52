/*
 * Implements the agenda repository by turning each request into the backend's RPC form and handing
 * it to the Retrofit AgendaService. Most methods resolve the endpoint with getUrl(module, method)
 * from BaseApiRepository and encode their arguments as a JSON array string, holding either an
 * object of named fields or positional values. Results come back as RxJava Singles. A few are
 * post-processed, such as a save response mapped to a Boolean or a workload map flattened into one
 * list. saveAssignment builds its endpoint by hand and picks between an update call and a create
 * call.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.At;
import be.garvevel.mobile.model.agenda.Day;
import be.garvevel.mobile.model.agenda.FutureTasksAndTests;
import be.garvevel.mobile.model.agenda.WorkLoad;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.responses.AgendaSaveAssignmentResponse;
import be.garvevel.mobile.services.retrofit.AgendaService;
import be.garvevel.mobile.utils.ApiUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @see AgendaRepository
 */
@Singleton
public class AgendaRepositoryImpl extends BaseApiRepository implements AgendaRepository {

    /**
     * Retrofit client that performs every HTTP call; this class only builds the endpoints and
     * payloads.
     */
    public final AgendaService service;

    @Inject
    public AgendaRepositoryImpl(SessionManager sessionManager, AgendaService service, SharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
    }

    @Override
    public Single<List<At>> getAssignmentTypes() {
        String endpoint = getUrl("Agenda", "getAssignmentTypes");
        // Passes null as the payload, so the request carries no arguments.
        return service.getAssignmentTypes(endpoint, null);
    }

    @Override
    public Single<Boolean> saveNote(String note, String momentId, String momentTs) {
        String endPoint = getUrl("Agenda", "saveNote");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("note", note);
            jsonObject.put("momentID", momentId);
            jsonObject.put("momentTS", momentTs);
        } catch (JSONException e) {
            // The exception is only logged, and the request is still sent with whatever fields
            // were set before it.
            Timber.e(e);
        }

        // The backend expects its arguments wrapped in an array, here a single object, giving a
        // body like [{"note":...,"momentID":...,"momentTS":...}].
        jsonArray.put(jsonObject);

        return service.saveNote(endPoint, jsonArray.toString())
                .map(output -> {
                    // Success means the response holds a non-null noteID. onErrorReturnItem turns
                    // any failure of the call or of this mapping into false instead of an error.
                    Object obj = output.get("noteID");
                    return obj != null;
                })
                .onErrorReturnItem(false);
    }

    @Override
    public Single<Boolean> updateNote(Long noteId, String input) {
        String endPoint = getUrl("Agenda", "updateNote");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("note", input);
            // Positional arguments put the id first and the changed fields second, e.g. noteId 42
            // gives [42,{"note":"text"}].
            jsonArray.put(noteId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return service.updateNote(endPoint, jsonArray.toString());
    }

    @Override
    public Single<Boolean> deleteNote(Long id) {
        String endPoint = getUrl("Agenda", "deleteNote");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        return service.deleteNote(endPoint, jsonArray.toString());
    }

    @Override
    public Single<Boolean> saveSubject(String input, String momentId) {
        String endPoint = getUrl("Agenda", "saveSubject");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", input);
            jsonObject.put("momentID", momentId);
        } catch (JSONException e) {
            Timber.e(e);
        }

        jsonArray.put(jsonObject);

        // Success means the response has a subjectID key. Unlike saveNote, errors are not turned
        // into false and reach the subscriber.
        return service.saveSubject(endPoint, jsonArray.toString()).map(output -> output.has("subjectID"));
    }

    @Override
    public Single<Boolean> updateSubject(Long subjectId, String input) {
        String endPoint = getUrl("Agenda", "updateSubject");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("subject", input);
            // Uses the same [id, {fields}] layout as updateNote.
            jsonArray.put(subjectId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return service.updateSubject(endPoint, jsonArray.toString());
    }

    @Override
    public Single<Boolean> deleteSubject(Long id) {
        String endPoint = getUrl("Agenda", "deleteSubject");
        JSONArray jsonArray = new JSONArray();
        // The body is a one-element array holding only the id, e.g. [7].
        jsonArray.put(id);
        return service.deleteSubject(endPoint, jsonArray.toString());
    }

    @Override
    public Single<AgendaSaveAssignmentResponse> saveAssignment(Assignment assignment) {
        // This value is overwritten in both branches below; unlike the other methods, this one
        // uses fixed RPC paths instead of getUrl.
        String endPoint = "/Agenda/Rpc/request?method=";
        String postVars = null;
        try {
            JSONObject json = new JSONObject();
            json.put("newResponse", true);

            Long assignmentID = assignment.getId();
            json.put("description", assignment.getDescription());
            json.put("atID", assignment.getAtId());
            json.put("endMomentID", assignment.getEndMomentId());
            json.put("endMomentTS", assignment.getEndMomentTS());
            // When every student is selected, the string "null" is sent instead of an id list. For
            // example, 3 of 3 selected sends "null", while 2 of 3 sends their ids, such as [4,9].
            if (assignment.getSelectedStudents().size() == assignment.getStudents().size()) {
                json.put("students", "null");
            } else {
                JSONArray studentIdsJSON = new JSONArray();
                for (Long studentId : assignment.getSelectedStudents()) {
                    studentIdsJSON.put(studentId);
                }
                json.put("students", studentIdsJSON);
            }

            // A positive id marks an existing assignment and selects the update call. A null, zero
            // or negative id creates a new assignment.
            if (assignmentID != null && assignmentID.compareTo(0L) > 0) {
                json.put("assignmentID", assignmentID);
                // update variables
                endPoint = "/Agenda/Rpc/request?method=updateAssignmentNative";

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(assignmentID);
                jsonArray.put(json);
                // An update sends [assignmentID, {fields}] as JSON. A create instead encodes the
                // object through ApiUtils.getParamsFromJsonObject and adds the start moment and
                // class, which only new assignments carry.
                postVars = jsonArray.toString();
            } else {
                endPoint = "/Agenda/Rpc/request?method=saveAssignmentNative";
                json.put("startMomentID", assignment.getStartMomentId());
                json.put("classID", assignment.getClassId());
                postVars = ApiUtils.getParamsFromJsonObject(json);
            }
        } catch (JSONException e) {
            Timber.e(e);
        }

        return service.saveAssignment(endPoint, postVars);
    }

    @Override
    public Single<List<AgendaItem>> getDayLessons(String fromDate, String toDate) {
        String endPoint = getUrl("Agenda", "dayLessonsNativeRange");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", fromDate);
            jsonObject.put("endDate", toDate);
            jsonObject.put("type", "lessons");
            jsonObject.put("routeType", "lessons");
            jsonObject.put("showBars", true);
        } catch (JSONException e) {
            Timber.e(e);
        }

        jsonArray.put(jsonObject);
        return service.getDayLessons(endPoint, jsonArray.toString());
    }

    @Override
    public Single<List<AgendaItem>> getDayLessons(Date fromDate, Date toDate) {
        // Both dates go through the yyyyMMdd formatter, so both overloads send the same payload.
        return getDayLessons(DateFormatters.yyyyMMdd.format(fromDate),
                DateFormatters.yyyyMMdd.format(toDate)
        );
    }

    @Override
    public Single<Boolean> deleteAssignment(Assignment assignment) {
        String endPoint = getUrl("Agenda", "deleteAssignment");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(assignment.getId());
        return service.deleteAssignment(endPoint, jsonArray.toString());
    }

    @Override
    public Single<List<Day>> getMonthDays(Date date) {
        String endPoint = getUrl("Agenda", "month");
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The month is named by a single date formatted with yyyyMMdd.
            jsonObject.put("date", DateFormatters.yyyyMMdd.format(date));
        } catch (JSONException e) {
            Timber.e(e);
        }
        jsonArray.put(jsonObject);
        return service.getMonthDays(endPoint, jsonArray.toString());
    }

    @Override
    public Single<List<WorkLoad>> getAssignmentWeight(String periodId, long[] grids) {
        String endPoint = getUrl("Agenda", "getAssignmentWeight");
        JSONArray jsonArray = new JSONArray();
        JSONArray storyIdsArray = new JSONArray();
        for (long grid : grids) {
            storyIdsArray.put(grid);
        }
        // The arguments are positional: the period id first, then the grid ids, e.g. periodId "p1"
        // with grids {3,5} gives ["p1",[3,5]].
        jsonArray.put(periodId);
        jsonArray.put(storyIdsArray);
        return service.getAssignmentWeight(endPoint, jsonArray.toString())
                .map(stringListMap -> {
                    // The response is a map of lists. All the lists are joined in the map's
                    // iteration order and the keys are dropped, so an empty map yields an empty
                    // list.
                    Collection<List<WorkLoad>> values = stringListMap.values();
                    List<WorkLoad> result = new ArrayList<>();
                    for (List<WorkLoad> loads : values) {
                        result.addAll(loads);
                    }
                    return result;
                });
    }

    @Override
    public Single<FutureTasksAndTests> getFutureTask() {
        String endPoint = getUrl("Agenda", "futureTasks");
        JSONObject jsObj = new JSONObject();
        // An empty JSONObject is passed through ApiUtils.getParamsFromJsonObject, so no fields are
        // supplied with the request.
        return service.getFutureTasks(endPoint, ApiUtils.getParamsFromJsonObject(jsObj));
    }
}
