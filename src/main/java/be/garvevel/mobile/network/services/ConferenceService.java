package be.garvevel.mobile.network.services;

import be.garvevel.mobile.model.conference.CourseConferenceApiModel;
import be.garvevel.mobile.model.conference.CourseConferenceInfoApiModel;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both lookups put the platform id before the course id in the path, so swapping the two long
 * arguments still compiles but asks for a different course.
 */
public interface ConferenceService {
    /**
     * Ask the backend for a conference for a given course
     * @param courseId The id of the course
     */
    @GET("conference/api/v1/course/course/{platformId}/{courseId}")
    Single<CourseConferenceApiModel> getCourseConference(@Path("platformId") long platformId, @Path("courseId") long courseId);

    /**
     * Ask the backend for a conference info for a given course
     *
     * @param courseId The id of the course
     */
    @GET("conference/api/v1/course/info/{platformId}/{courseId}")
    Single<CourseConferenceInfoApiModel> getCourseConferenceInfo(@Path("platformId") long platformId, @Path("courseId") long courseId);

    /**
     * Ask the backend for the creation of a conference for a given course
     */
    @POST("conference/api/v1/course/")
    Single<CourseConferenceApiModel> createCourseConference(@Body CreateCourseRoomRequestBody courseConference);

}
