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
     * The platform id, course id and options are wrapped in one request body, and the created
     * conference is passed through unchanged.
     */
    override fun createCourseConference(
        platformId: Long,
        courseId: Long,
        model: CreationOptionsApiModel
    ) : Single<CourseConferenceApiModel> =
            service.createCourseConference(CreateCourseRoomRequestBody(platformId, courseId, model))

    /**
     * Builds the join link from the domain, platform id and conference id with no encoding, so each
     * value must already be URL-safe and the domain must carry no scheme.
     */
    override fun createOtpUrl(domain: String, platformId: Long, courseConferenceId: String): String =
        "https://$domain/conference/join/$platformId/$courseConferenceId"

    // Any failure while fetching the conference is reported as NotFound
    override fun getCourseConference(platformId: Long, courseId: Long) : Single<CourseConferenceResponse> =
        service.getCourseConference(platformId, courseId).map<CourseConferenceResponse> { Success(it) }.onErrorReturn { NotFound }

    /**
     * Unlike getCourseConference, errors are not turned into NotFound here and reach the
     * subscriber as is.
     */
    override fun getCourseConferenceInfo(platformId: Long, courseId: Long) : Single<CourseConferenceInfoApiModel> =
        service.getCourseConferenceInfo(platformId, courseId)
}
