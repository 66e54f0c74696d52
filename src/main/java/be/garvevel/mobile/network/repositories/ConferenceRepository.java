package be.garvevel.mobile.network.repositories;

import be.garvevel.mobile.model.conference.CourseConferenceApiModel;
import be.garvevel.mobile.model.conference.CourseConferenceInfoApiModel;
import be.garvevel.mobile.model.conference.CourseConferenceResponse;
import be.garvevel.mobile.model.conference.CreationOptionsApiModel;

import io.reactivex.Single;

/**
 * Conference data for a course; the OTP URL is built synchronously with no network call.
 */
public interface ConferenceRepository {

    String createOtpUrl(String sisUrl, long conferenceId, String password);

    Single<CourseConferenceResponse> getCourseConference(long courseId, long conferenceId);

    Single<CourseConferenceInfoApiModel> getCourseConferenceInfo(long courseId, long conferenceId);

    /**
     * Takes a class id rather than a course id, unlike the two getters above.
     */
    Single<CourseConferenceApiModel> createCourseConference(long classId, long userId, CreationOptionsApiModel options);
}
