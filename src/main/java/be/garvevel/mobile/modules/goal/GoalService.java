/*
 * Retrofit declaration of a suspending POST for leerplan structures; location and date fill the
 * URL path segments and the request body object is sent as the payload.
 */
package be.garvevel.mobile.modules.goal;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GoalService {
    @POST("goal/selector/api/v1/leerplannen/{location}/{date}")
    Object getLeerplanStructures(
            @Path("location") String location,
            @Path("date") String date,
            @Body GetGoalsRequestBody body,
            Continuation<? super List<LeerplanStructure>> continuation);
}
