package be.garvevel.mobile.network.repositories.impl

import be.garvevel.mobile.model.conference.CourseConferenceApiModel
import be.garvevel.mobile.model.conference.CourseConferenceInfoApiModel
import be.garvevel.mobile.model.conference.CourseConferenceResponse
import be.garvevel.mobile.model.conference.CreationOptionsApiModel
import be.garvevel.mobile.model.conference.NotFound
import be.garvevel.mobile.model.conference.Success
import be.garvevel.mobile.network.repositories.ConferenceRepository
import be.garvevel.mobile.network.services.ConferenceService
import be.garvevel.mobile.network.services.CreateCourseRoomRequestBody

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConferenceRepositoryImpl @Inject constructor(private val service: ConferenceService) : ConferenceRepository {
    /**
     * The course id, class id and options are wrapped in one request body, and the created
     * conference is passed through unchanged.
     */
    override fun createCourseConference(
        courseId: Long,
        classId: Long,
        model: CreationOptionsApiModel
    ) : Single<CourseConferenceApiModel> =
            service.createCourseConference(CreateCourseRoomRequestBody(courseId, classId, model))

    /**
     * Builds the join link from the domain, course id and conference id with no encoding, so each
     * value must already be URL-safe and the domain must carry no scheme.
     */
    override fun createOtpUrl(domain: String, courseId: Long, courseConferenceId: String): String =
        "https://$domain/conference/join/$courseId/$courseConferenceId"

    // Any failure while fetching the conference is reported as NotFound
    override fun getCourseConference(courseId: Long, classId: Long) : Single<CourseConferenceResponse> =
        service.getCourseConference(courseId, classId).map<CourseConferenceResponse> { Success(it) }.onErrorReturn { NotFound }

    /**
     * Unlike getCourseConference, errors are not turned into NotFound here and reach the
     * subscriber as is.
     */
    override fun getCourseConferenceInfo(courseId: Long, classId: Long) : Single<CourseConferenceInfoApiModel> =
        service.getCourseConferenceInfo(courseId, classId)
}
