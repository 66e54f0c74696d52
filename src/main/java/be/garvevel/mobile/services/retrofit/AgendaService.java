/*
 * No method carries a fixed path: @Url replaces the request URL per call, so the server method is
 * chosen by the URL the caller passes, not by these Java names. Each call is a form-encoded POST
 * returning an RxJava Single, which emits the parsed body once, or errors on a non-2xx reply or a
 * parse failure.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.At;
import be.garvevel.mobile.model.agenda.Day;
import be.garvevel.mobile.model.agenda.FutureTasksAndTests;
import be.garvevel.mobile.model.agenda.WorkLoad;
import be.garvevel.mobile.services.responses.AgendaSaveAssignmentResponse;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Agenda calls; each posts a single "params" form field (a JSON array) to the RPC url that
 * AgendaRepositoryImpl builds.
 */
public interface AgendaService {

    @FormUrlEncoded
    @POST
    Single<List<At>> getAssignmentTypes(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Left as a raw JsonObject: the caller only checks that a noteID came back.
     */
    @FormUrlEncoded
    @POST
    Single<JsonObject> saveNote(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The update and delete calls expect the whole reply body to be a JSON boolean.
     */
    @FormUrlEncoded
    @POST
    Single<Boolean> updateNote(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> deleteNote(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<JsonObject> saveSubject(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> updateSubject(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> deleteSubject(@Url String webServiceUrl, @Field("params") String params);

    /**
     * saveNote and saveSubject stay raw JsonObject, but the assignment save parses into its own
     * response type.
     */
    @FormUrlEncoded
    @POST
    Single<AgendaSaveAssignmentResponse> saveAssignment(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<AgendaItem>> getDayLessons(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<Boolean> deleteAssignment(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Any month or day the call needs has to travel inside the params array, the only field sent.
     */
    @FormUrlEncoded
    @POST
    Single<List<Day>> getMonthDays(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The work loads come grouped per key; the caller flattens the groups.
     */
    @FormUrlEncoded
    @POST
    Single<Map<String, List<WorkLoad>>> getAssignmentWeight(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Returns one FutureTasksAndTests object rather than a list.
     */
    @FormUrlEncoded
    @POST
    Single<FutureTasksAndTests> getFutureTasks(@Url String webServiceUrl, @Field("params") String params);
}
