/*
 * Turns agenda operations into JSON request bodies and sends them through the Retrofit service:
 * lessons over a date range, month days, future tasks, assignments, notes and subjects. Endpoint
 * URLs come from the inherited getUrl with the "Agenda" area and a method name. Most bodies are a
 * JSON array holding the arguments in order, serialised to a string. JSON building errors are only
 * logged, so the call still goes out with whatever was built. A few methods map the raw response
 * to a Boolean or flatten it into a list.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.At;
import be.garvevel.mobile.model.agenda.Day;
import be.garvevel.mobile.model.agenda.FutureTasksAndTests;
import be.garvevel.mobile.model.agenda.WorkLoad;
import be.garvevel.mobile.network.BaseApiService;
import be.garvevel.mobile.services.interfaces.IAgendaService;
import be.garvevel.mobile.services.responses.AgendaSaveAssignmentResponse;
import be.garvevel.mobile.services.retrofit.RetrofitAgendaService;
import be.garvevel.mobile.utils.ApiUtils;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AgendaService extends BaseApiService implements IAgendaService {

    /**
     * Retrofit interface that takes the resolved URL and the serialised body string for each call
     * and returns the reply as a Single.
     */
    public final RetrofitAgendaService service;

    public AgendaService(ISessionManager sessionManager, RetrofitAgendaService service, ISharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
    }


    /**
     * The body is a one-element array holding a single filter object, e.g.
     * [{"startDate":s,"endDate":e,"type":"lessons","routeType":"lessons","showBars":true}]; the
     * date strings are passed through unchanged.
     */
    @Override
    public Single<List<AgendaItem>> getDayLessons(String startDate, String endDate) {
        JSONArray reqBody = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            obj.put("type", "lessons");
            obj.put("routeType", "lessons");
            obj.put("showBars", true);
        } catch (JSONException e) {
            Timber.e(e);
        }

        reqBody.put(obj);
        return service.getDayLessons(getUrl("Agenda", "dayLessonsNativeRange"), reqBody.toString());
    }

    @Override
    public Single<List<AgendaItem>> getDayLessons(Date startDate, Date endDate) {
        // Formats both dates with the shared yyyyMMdd formatter, so callers holding Date values
        // produce the same kind of strings the String overload sends.
        return getDayLessons(DateFormatters.yyyyMMdd.format(startDate), DateFormatters.yyyyMMdd.format(endDate));
    }

    /**
     * Sends [{"date": d}], with d formatted by the yyyyMMdd formatter.
     */
    @Override
    public Single<List<Day>> getMonthDays(Date date) {
        JSONArray reqBody = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", DateFormatters.yyyyMMdd.format(date));
        } catch (JSONException e) {
            Timber.e(e);
        }
        reqBody.put(obj);
        return service.getMonthDays(getUrl("Agenda", "month"), reqBody.toString());
    }

    /**
     * Sends an empty object converted by ApiUtils.getParamsFromJsonObject rather than an array
     * string, so this body takes whatever form that helper yields for no fields.
     */
    @Override
    public Single<FutureTasksAndTests> getFutureTask() {
        JSONObject obj = new JSONObject();
        return service.getFutureTasks(getUrl("Agenda", "futureTasks"), ApiUtils.getParamsFromJsonObject(obj));
    }

    /**
     * Creates or updates an assignment depending on its ID. The shared fields are set first:
     * description, type, end moment and students. The ID branch then picks the RPC method, the
     * extra fields and the body shape.
     */
    @Override
    public Single<AgendaSaveAssignmentResponse> saveAssignment(Assignment a) {

        JSONObject reqParam;
        String reqUrl = "/Agenda/Rpc/request?method=";
        String params = null;
        try {
            reqParam = new JSONObject();
            // True only on the update path, where the body must be wrapped as [id, fields].
            boolean sendId = true;
            reqParam.put("newResponse", true);
            Long id = a.getId();
            reqParam.put("description", a.getDescription());
            reqParam.put("atID", a.getAtId());
            reqParam.put("endMomentID", a.getEndMomentId());
            reqParam.put("endMomentTS", a.getEndMomentTS());
            // When the selected count equals the total count, the literal string "null" is sent
            // instead of a list; e.g. 30 students with 28 selected sends an array of those 28 IDs.
            if (a.getSelectedStudents().size() == a.getStudents().size()) {
                reqParam.put("students", "null");
            } else {
                JSONArray ja = new JSONArray();
                for (Long id2 : a.getSelectedStudents()) {
                    ja.put(id2);
                }
                reqParam.put("students", ja);
            }

            // A null, zero or negative ID means the assignment is new. It then gets the start
            // moment and class, and the fields object is converted by ApiUtils alone, with no ID
            // wrapper.
            if (id == null || id.compareTo(0L) <= 0) {
                sendId = false;
                reqUrl = "/Agenda/Rpc/request?method=saveAssignmentNative";
                reqParam.put("startMomentID", a.getStartMomentId());
                reqParam.put("classID", a.getClassId());
                params = ApiUtils.getParamsFromJsonObject(reqParam);
            } else {
                // For an existing assignment, e.g. ID 42, the URL switches to the update method
                // and the body later becomes [42, {...,"assignmentID":42}].
                reqUrl = "/Agenda/Rpc/request?method=updateAssignmentNative";
                reqParam.put("assignmentID", id);
            }

            if (sendId) {
                JSONArray array = new JSONArray();
                array.put(id);
                array.put(reqParam);
                params = array.toString();
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        // The URL here is a fixed path rather than one built by getUrl; params stays null if a
        // JSONException occurs before it is assigned.
        return service.saveAssignment(reqUrl, params);
    }

    @Override
    public Single<Boolean> deleteAssignment(Assignment a) {
        // The body is just the assignment ID in an array, e.g. [42].
        JSONArray reqBody = new JSONArray();
        reqBody.put(a.getId());
        return service.deleteAssignment(getUrl("Agenda", "deleteAssignment"), reqBody.toString());
    }

    @Override
    public Single<List<At>> getAssignmentTypes() {
        // No body is needed, so null is passed as the request parameter.
        return service.getAssignmentTypes(getUrl("Agenda", "getAssignmentTypes"), null);
    }

    @Override
    public Single<List<WorkLoad>> getAssignmentWeight(String momentID, long[] assignments) {
        // The body is [momentID, [ids...]]; e.g. momentID "m1" with assignments {3, 5} gives
        // ["m1",[3,5]], and an empty array still sends ["m1",[]].
        JSONArray reqBody = new JSONArray();
        JSONArray arr = new JSONArray();
        for (long id : assignments) {
            arr.put(id);
        }
        reqBody.put(momentID);
        reqBody.put(arr);
        // The server answers with a map of lists. The keys are dropped and every list is
        // concatenated in the map's iteration order, so an empty map yields an empty list.
        return service.getAssignmentWeight(getUrl("Agenda", "getAssignmentWeight"), reqBody.toString()).map(new Function<Map<String, List<WorkLoad>>, List<WorkLoad>>() {
            @Override
            public List<WorkLoad> apply(Map<String, List<WorkLoad>> stringListMap) throws Exception {
                List<WorkLoad> workLoads = new ArrayList<>();
                for (List<WorkLoad> wl : stringListMap.values()) {
                    workLoads.addAll(wl);
                }
                return workLoads;
            }
        });
    }

    @Override
    public Single<Boolean> saveNote(String note, String momentID, String momentTS) {
        JSONArray reqBody = new JSONArray();
        JSONObject jsonNote = new JSONObject();
        try {
            jsonNote.put("note", note);
            jsonNote.put("momentID", momentID);
            jsonNote.put("momentTS", momentTS);
        } catch (JSONException e) {
            Timber.e(e);
        }
        reqBody.put(jsonNote);
        // Reads the "success" flag. onErrorReturnItem turns any failure into false instead of an
        // error, including a network error or a missing flag (get returns null).
        return service.saveNote(getUrl("Agenda", "saveNote"), reqBody.toString()).map(new Function<JsonObject, Boolean>() {
            @Override
            public Boolean apply(JsonObject jsonObject) throws Exception {
                return jsonObject.get("success").getAsBoolean();
            }
        }).onErrorReturnItem(Boolean.FALSE);
    }

    @Override
    public Single<Boolean> saveSubject(String subject, String momentID) {
        JSONArray reqBody = new JSONArray();
        JSONObject jsonNote = new JSONObject();
        try {
            jsonNote.put("subject", subject);
            jsonNote.put("momentID", momentID);
        } catch (JSONException e) {
            Timber.e(e);
        }
        reqBody.put(jsonNote);
        // Success is judged by the presence of "subjectID" in the reply; unlike saveNote, failures
        // still reach the subscriber as errors.
        return service.saveSubject(getUrl("Agenda", "saveSubject"), reqBody.toString()).map(new Function<JsonObject, Boolean>() {
            @Override
            public Boolean apply(JsonObject jsonObject) throws Exception {
                return jsonObject.has("subjectID");
            }
        });
    }

    /**
     * The body is [id], and the Boolean result comes straight from the Retrofit service.
     */
    @Override
    public Single<Boolean> deleteNote(Long id) {
        JSONArray reqBody = new JSONArray();
        reqBody.put(id);
        return service.deleteNote(getUrl("Agenda", "deleteNote"), reqBody.toString());
    }

    @Override
    public Single<Boolean> deleteSubject(Long id) {
        // Same [id] body shape as deleteNote, aimed at the deleteSubject method.
        JSONArray reqBody = new JSONArray();
        reqBody.put(id);
        return service.deleteSubject(getUrl("Agenda", "deleteSubject"), reqBody.toString());
    }

    /**
     * The body is [id, {"note": text}], with the ID first and the changed field second.
     */
    @Override
    public Single<Boolean> updateNote(Long id, String text) {
        JSONArray reqBody = new JSONArray();
        try {
            JSONObject note = new JSONObject();
            note.put("note", text);
            reqBody.put(id);
            reqBody.put(note);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return service.updateNote(getUrl("Agenda", "updateNote"), reqBody.toString());
    }

    /**
     * Same [id, fields] shape as updateNote, with the text under "subject".
     */
    @Override
    public Single<Boolean> updateSubject(Long id, String text) {
        JSONArray reqBody = new JSONArray();
        try {
            JSONObject note = new JSONObject();
            note.put("subject", text);
            reqBody.put(id);
            reqBody.put(note);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return service.updateSubject(getUrl("Agenda", "updateSubject"), reqBody.toString());
    }

}
