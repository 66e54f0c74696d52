/*
 * Contract for course conferences, keyed by platform id and course id. The read and create calls
 * return RxJava Singles, and the one-time-password URL is returned as a plain String.
 */
package be.garvevel.mobile.network.repositories;

import be.garvevel.mobile.model.conference.CourseConferenceApiModel;
import be.garvevel.mobile.model.conference.CourseConferenceInfoApiModel;
import be.garvevel.mobile.model.conference.CourseConferenceResponse;
import be.garvevel.mobile.model.conference.CreationOptionsApiModel;

import io.reactivex.Single;

public interface ConferenceRepository {

    /**
     * Returns a String rather than a Single, so the value is produced on the calling thread. The
     * conference id here is a String, while the platform id is a long.
     */
    String createOtpUrl(String domain, long platformId, String courseConferenceId);

    Single<CourseConferenceResponse> getCourseConference(long platformId, long courseId);

    Single<CourseConferenceInfoApiModel> getCourseConferenceInfo(long platformId, long courseId);

    /**
     * Takes the same platform id and course id as the two getters above.
     */
    Single<CourseConferenceApiModel> createCourseConference(long platformId, long courseId, CreationOptionsApiModel options);
}
