/*
 * Declares the Retrofit endpoints for live sessions: fetching one session or its info by string
 * id, starting a session with a request body, and listing all sessions. Each call returns an
 * RxJava Single, so the request runs only when subscribed and delivers one result or one error.
 */
package be.garvevel.mobile.network.services;

import be.garvevel.mobile.model.live.SessionApiModel;
import be.garvevel.mobile.model.live.SessionInfoApiModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LiveService {

    /**
     * Gets a session
     */
    @GET("live/api/v1/session/{sessionId}")
    Single<SessionApiModel> getSession(@Path("sessionId") String sessionId);

    /**
     * Gets session info
     */
    @GET("live/api/v1/session/{sessionId}/info")
    Single<SessionInfoApiModel> getSessionInfo(@Path("sessionId") String sessionId);

    /**
     * Starts a session
     */
    @POST("live/api/v1/session/{sessionId}/start")
    Single<SessionApiModel> startSession(@Path("sessionId") String sessionId, @Body StartSessionRequestBody token);

    /**
     * Gets all sessions
     */
    @GET("live/api/v1/session/")
    Single<List<SessionApiModel>> getSessions();
}
