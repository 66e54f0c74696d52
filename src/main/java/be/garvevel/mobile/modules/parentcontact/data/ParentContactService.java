/*
 * Retrofit interface for the live parent contact session endpoints under
 * parent-contact/live/api/v1/session/: list, single session, session info and start. List and
 * single-session reads each exist as an RxJava Single and as a suspending method taking a
 * Continuation.
 */
package be.garvevel.mobile.modules.parentcontact.data;

import be.garvevel.mobile.network.services.StartSessionRequestBody;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ParentContactService {
    @GET("parent-contact/live/api/v1/session/")
    Single<List<ParentContactSession>> getParentContactSessionsSingle();

    @GET("parent-contact/live/api/v1/session/")
    Object getParentContactSessions(Continuation<? super List<ParentContactSession>> continuation);

    /**
     * Retrofit substitutes the argument into the {parentContactSessionId} segment, URL-encoding
     * it, even though the Java parameter carries a different name.
     */
    @GET("parent-contact/live/api/v1/session/{parentContactSessionId}")
    Single<ParentContactSession> getParentContactSessionSingle(
            @Path("parentContactSessionId") String parentTeacherSessionId
    );

    @GET("parent-contact/live/api/v1/session/{parentContactSessionId}")
    Object getParentContactSession(
            @Path("parentContactSessionId") String parentTeacherSessionId,
            Continuation<? super ParentContactSession> continuation
    );

    @GET("parent-contact/live/api/v1/session/{parentContactSessionId}/info")
    Single<ParentContactSessionInfo> getParentContactSessionInfo(
            @Path("parentContactSessionId") String parentTeacherSessionId
    );

    /**
     * POSTs the request body to the session's start path and emits the session the server returns.
     */
    @POST("parent-contact/live/api/v1/session/{parentContactSessionId}/start")
    Single<ParentContactSession> startSession(
        @Path("parentContactSessionId") String parentTeacherSessionId,
        @Body StartSessionRequestBody startSessionRequestBody
    );
}
